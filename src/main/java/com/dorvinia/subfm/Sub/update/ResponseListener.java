/*
 * Callback that SearchRequest runs on the main thread with a search's result.
 */
package com.dorvinia.subfm.Sub.update;

public interface ResponseListener {
	void onResponse(SearchResponse res);
}
