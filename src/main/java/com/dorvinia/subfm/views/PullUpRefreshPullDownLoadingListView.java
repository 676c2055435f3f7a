/*
 * List view with a tappable header row that asks for a refresh and a footer row that asks for
 * more; the refreshing flag ignores further header taps until stopRefresh is called.
 */
package com.dorvinia.subfm.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.daren.radio.app.R;

public class PullUpRefreshPullDownLoadingListView extends ListView implements View.OnClickListener {
	/**
	 * Field initializers run after ListView's constructor, so getContext already works in addRow.
	 */
	private final TextView header = addRow(R.string.sub_list_refresh);
	private final TextView footer = addRow(R.string.sub_list_load_more);
	private PullListViewListener listener;
	private boolean refreshing;

	public PullUpRefreshPullDownLoadingListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Both rows are unselectable and take adapter positions, so the header sits at position 0
		// and data rows start at 1.
		addHeaderView(header, null, false);
		addFooterView(footer, null, false);
	}

	private TextView addRow(int text) {
		TextView row = new TextView(getContext());
		row.setText(text);
		row.setOnClickListener(this);
		return row;
	}

	@Override
	public void onClick(View v) {
		if (v == footer) {
			listener.onLoadMore();
		} else if (!refreshing) {
			refreshing = true;
			listener.onRefresh();
		}
	}

	public void setXListViewListener(PullListViewListener listener) {
		this.listener = listener;
	}

	public void setPullLoadEnable(boolean enable) {
		footer.setVisibility(enable ? VISIBLE : GONE);
	}

	public void setRefreshTime(String time) {
		// The text is rebuilt from the resource string each time, so repeated calls replace the
		// time instead of appending to it.
		header.setText(getResources().getString(R.string.sub_list_refresh) + " " + time);
	}

	public void stopRefresh() {
		refreshing = false;
	}
}
