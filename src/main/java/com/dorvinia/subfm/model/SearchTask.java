/*
 * One search keyword; SearchTaskStorage builds one per entry of a string-array resource.
 */
package com.dorvinia.subfm.model;

public class SearchTask {
	public final String keyword;

	public SearchTask(String keyword) {
		this.keyword = keyword;
	}
}
