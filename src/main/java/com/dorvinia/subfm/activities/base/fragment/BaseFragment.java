/*
 * Fragment base that keeps the context from onAttach for subclasses and seals the framework's
 * onCreateView, forwarding to a two-argument version that drops the saved-state bundle.
 */
package com.dorvinia.subfm.activities.base.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {
	/**
	 * Null until onAttach runs.
	 */
	protected Context hostContext;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		hostContext = context;
	}

	public Context getHostContext() {
		return hostContext;
	}

	public abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return onCreateView(inflater, container);
	}
}
