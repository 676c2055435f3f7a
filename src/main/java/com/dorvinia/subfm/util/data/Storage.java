/*
 * In-memory stores that are lost with the process: radios sorted by id, program ids per radio,
 * search keywords from resources, and the user session.
 */
package com.dorvinia.subfm.util.data;

import com.daren.radio.app.R;
import com.dorvinia.subfm.App;
import com.dorvinia.subfm.model.Radio;
import com.dorvinia.subfm.model.SearchTask;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class Storage {
	public final UserSession userSession = new UserSession();
	public final RadioStorage radioStorage = new RadioStorage();
	public final SearchTaskStorage searchTaskStorage = new SearchTaskStorage();
	public final ProgramStorage programStorage = new ProgramStorage();

	public static class RadioStorage {
		/**
		 * Its methods are synchronized because SearchRequest writes from a background thread while
		 * the list adapter reads on the UI thread.
		 */
		private final TreeMap<Long, Radio> radios = new TreeMap<>();

		public synchronized Radio getRadio(long id) {
			return radios.get(id);
		}

		public synchronized List<Long> getRadioIds(int offset, int count) {
			List<Long> ids = new ArrayList<>(radios.keySet());
			// Ids come in ascending order; for example, ids 1 to 13 with offset 10 and count 5
			// give [11, 12, 13], and an offset past the end gives an empty list.
			return ids.subList(Math.min(offset, ids.size()), Math.min(offset + count, ids.size()));
		}

		public synchronized void save(Radio radio) {
			radios.put(radio.id, radio);
		}
	}

	public static class ProgramStorage {
		private final TreeMap<Long, List<Long>> programs = new TreeMap<>();

		public List<Long> getPrograms(long radioId) {
			// Reading keeps an empty list for the id and returns the live list, so adding to it
			// changes storage.
			List<Long> list = programs.get(radioId);
			if (list == null) {
				list = new ArrayList<>();
				programs.put(radioId, list);
			}
			return list;
		}

		public void add(long radioId, long programId) {
			getPrograms(radioId).add(programId);
		}
	}

	public static class SearchTaskStorage {
		public List<SearchTask> getAll() {
			List<SearchTask> tasks = new ArrayList<>();
			for (String keyword : App.context.getResources().getStringArray(R.array.sub_search_keywords)) {
				tasks.add(new SearchTask(keyword));
			}
			return tasks;
		}
	}
}
