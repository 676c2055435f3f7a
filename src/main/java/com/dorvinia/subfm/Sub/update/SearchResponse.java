/*
 * Search result; SearchRequest sets 404 when nothing matched, else 200.
 */
package com.dorvinia.subfm.Sub.update;

public class SearchResponse {
	public final int code;

	public SearchResponse(int code) {
		this.code = code;
	}
}
