/*
 * Adapter that shows each radio id as its stored name; radioIds is the list the adapter wraps, so
 * changes made to it show after notifyDataSetChanged.
 */
package com.dorvinia.subfm.Sub.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dorvinia.subfm.AppRuntime;

import java.util.ArrayList;
import java.util.List;

public class RadioListAdapter extends ArrayAdapter<Long> {
	public final List<Long> radioIds;

	public RadioListAdapter(Context context) {
		this(context, new ArrayList<Long>());
	}

	private RadioListAdapter(Context context, List<Long> radioIds) {
		super(context, android.R.layout.simple_list_item_1, radioIds);
		this.radioIds = radioIds;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) super.getView(position, convertView, parent);
		// The base view holds the id as text, and it is replaced here with the stored name, so
		// every id shown must already be saved in radio storage.
		view.setText(AppRuntime.getStorage().radioStorage.getRadio(getItem(position)).name);
		return view;
	}
}
