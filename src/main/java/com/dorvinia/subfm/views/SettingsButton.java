/*
 * Settings row laid out as title, middle and value texts, added in field order so they are
 * children 0, 1 and 2; from looks a row up by id and, for LINK, puts ">" in the value text.
 */
package com.dorvinia.subfm.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SettingsButton extends LinearLayout {
	/**
	 * Field initializers run after the LinearLayout constructor, so getContext is ready when
	 * addText runs.
	 */
	private final TextView titleView = addText();
	private final TextView middleView = addText();
	private final TextView valueView = addText();

	public SettingsButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private TextView addText() {
		TextView text = new TextView(getContext());
		addView(text);
		return text;
	}

	public static SettingsButton from(View root, int id, SettingsButtonStyle style) {
		SettingsButton button = (SettingsButton) root.findViewById(id);
		if (style == SettingsButtonStyle.LINK) {
			button.setButtonText(">");
		}
		return button;
	}

	public void setButtonTitle(int resId) {
		titleView.setText(resId);
	}

	public void setButtonText(String text) {
		valueView.setText(text);
	}

	public void setMiddleText(String text) {
		middleView.setText(text);
	}
}
