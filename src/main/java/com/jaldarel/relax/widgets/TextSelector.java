/*
 * A Selector inflated from its own text layout, adding a setter that writes into that layout's
 * text view on each call.
 */
package com.jaldarel.relax.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jaldarel.relax.R;

public class TextSelector extends Selector {

	public TextSelector(Context context) {
		this(context, null);
	}

	public TextSelector(Context context, AttributeSet attrs) {
		super(context, attrs, R.layout.widget_text_selector);
	}

	public void setText(CharSequence text) {
		TextView textView = (TextView) findViewById(R.id.textView);
		textView.setText(text);
	}
}
