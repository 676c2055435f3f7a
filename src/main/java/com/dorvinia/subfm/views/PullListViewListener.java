/*
 * onRefresh comes from a header click when no refresh is running, and onLoadMore from every footer
 * click.
 */
package com.dorvinia.subfm.views;

public interface PullListViewListener {
	void onRefresh();

	void onLoadMore();
}
