/*
 * Background thread that searches the radio server for a task's keyword, stores matches not yet
 * known locally, then reports 404 or 200 on the main thread.
 */
package com.dorvinia.subfm.Sub.update.search;

import com.dorvinia.subfm.AppRuntime;
import com.dorvinia.subfm.LizhiFMApplication;
import com.dorvinia.subfm.Sub.update.ResponseListener;
import com.dorvinia.subfm.Sub.update.SearchResponse;
import com.dorvinia.subfm.model.Radio;
import com.dorvinia.subfm.model.SearchTask;
import com.dorvinia.subfm.network.RadioServer;

import java.util.List;

public class SearchRequest extends Thread {
	private final SearchTask task;
	private final ResponseListener listener;

	public SearchRequest(SearchTask task, ResponseListener listener) {
		this.task = task;
		this.listener = listener;
	}

	@Override
	public void run() {
		List<Radio> radios = RadioServer.search(task.keyword);
		for (Radio radio : radios) {
			// A radio that is already stored keeps its stored copy, so fields filled in earlier,
			// such as url and detailFlag, are not replaced by the bare search result.
			if (AppRuntime.getStorage().radioStorage.getRadio(radio.id) == null) {
				AppRuntime.getStorage().radioStorage.save(radio);
			}
		}
		final SearchResponse response = new SearchResponse(radios.isEmpty() ? 404 : 200);
		// Posting moves the callback onto the UI thread, so listeners may touch views.
		LizhiFMApplication.handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onResponse(response);
			}
		});
	}
}
