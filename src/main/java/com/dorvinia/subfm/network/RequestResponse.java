/*
 * Immutable request and response pair typed as Object, so readers must cast; RadioDetailScene
 * stores EntryData and PlayerData here.
 */
package com.dorvinia.subfm.network;

public class RequestResponse {
	private final Object request;
	private final Object response;

	public RequestResponse(Object request, Object response) {
		this.request = request;
		this.response = response;
	}

	public Object getRequest() {
		return request;
	}

	public Object getResponse() {
		return response;
	}
}
