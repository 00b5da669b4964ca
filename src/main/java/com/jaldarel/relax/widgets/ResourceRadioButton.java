/*
 * A ResourceButton that starts with the unselected text colour when built from XML attributes, and
 * that code can select by simulating a click.
 */
package com.jaldarel.relax.widgets;

import android.content.Context;
import android.util.AttributeSet;

public class ResourceRadioButton extends ResourceButton {

	public ResourceRadioButton(Context context) {
		super(context);
	}

	public ResourceRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setUnselectedTextColor();
	}

	public void select() {
		performClick();
	}
}
