/*
 * TextView that layouts can declare through the attribute constructor; setTitle only sets its
 * text.
 */
package com.dorvinia.subfm.Sub.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SubTitleView extends TextView {
	public SubTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTitle(String title) {
		setText(title);
	}
}
