/*
 * An abstract base for widgets that inflate a subclass-supplied layout. That layout must contain
 * views with both the decrement and increment button ids. Clicks on those views are forwarded to
 * one optional listener as left and right clicks.
 */
package com.jaldarel.relax.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.jaldarel.relax.R;

public abstract class Selector extends RelativeLayout {

	private OnSelectorClickListener mListener = null;

	protected Selector(Context context, AttributeSet attrs, int layoutResId) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(layoutResId, Selector.this);

		// set up the decrement and increment buttons' onClick
		View leftButton = findViewById(R.id.decrement_button);
		// The listener field is read at click time, so it can be set or replaced after
		// construction; while it is null, clicks are ignored.
		leftButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mListener != null)
					mListener.onLeftButtonClick();
			}
		});

		View rightButton = findViewById(R.id.increment_button);
		rightButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mListener != null)
					mListener.onRightButtonClick();
			}
		});
	}

	public void setOnSelectorClickListener(OnSelectorClickListener listener) {
		mListener = listener;
	}
}
