/*
 * Wraps a single inflated Button in a frame, sets its text from custom XML attributes, and turns
 * clicks on the inner button into clicks on the outer widget. That way, listeners set on the outer
 * view fire. Each setter finds the inner button by id on every call, and no view reference is
 * kept.
 */
package com.jaldarel.relax.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.jaldarel.relax.R;

public class ResourceButton extends FrameLayout implements android.view.View.OnClickListener {

	public ResourceButton(Context context) {
		this(context, null);
	}

	public ResourceButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.widget_resource_button, this);

		String text = null;
		int textStyle = 0;
		int attr;
		// Only attributes actually written in XML are visited, because the loop walks
		// getIndexCount and getIndex rather than every styleable entry.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ResourceButton);
		for (int i = 0; i < a.getIndexCount(); ++i) {
			attr = a.getIndex(i);
			switch (attr) {
			case R.styleable.ResourceButton_drawable:
				a.getDrawable(attr);
				break;
			case R.styleable.ResourceButton_text:
				text = a.getString(attr);
			case R.styleable.ResourceButton_textStyle:
				textStyle = a.getResourceId(attr, textStyle);
			}
		}
		// The TypedArray is recycled before any view is touched and must not be read after this.
		a.recycle();

		Button buttonView = (Button) findViewById(R.id.buttonView);
		// If no text attribute was given, text is still null and the button shows no text.
		buttonView.setText(text);

		if (buttonView.isClickable()) { // forward clicks on the inner button to this view
			buttonView.setOnClickListener(this);
		}
	}

	public void setDrawableAlpha(int alpha) {
		Button buttonView = (Button) findViewById(R.id.buttonView);
		// For example, the 155 used by ResourceRadioGroup gives 155 / 255f, about 0.61 opacity.
		buttonView.setAlpha(alpha / 255f); // the alpha is given from 0 to 255
	}

	@Override
	public void onClick(View v) {
		// performClick dispatches to the OnClickListener set on this outer view, which is how
		// ResourceRadioGroup receives the click.
		performClick();
	}

	public void setText(CharSequence text) {
		Button buttonView = (Button) findViewById(R.id.buttonView);
		buttonView.setText(text);
	}

	public void setSelectedTextColor() {
		Button buttonView = (Button) findViewById(R.id.buttonView);
		buttonView.setTextColor(getResources().getColor(R.color.option_selected));
	}

	public void setUnselectedTextColor() {
		Button buttonView = (Button) findViewById(R.id.buttonView);
		buttonView.setTextColor(getResources().getColor(R.color.option_unselected));
	}

	public void setTypeface(Typeface typeface) {
		Button buttonView = (Button) findViewById(R.id.buttonView);
		buttonView.setTypeface(typeface);
	}
}
