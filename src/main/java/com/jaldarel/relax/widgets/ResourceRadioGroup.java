/*
 * Makes its ResourceRadioButton children act as a single choice by registering itself as each
 * button's click listener. A click on a different button dims and recolours the old choice,
 * recolours the new one and reports the new view id.
 */
package com.jaldarel.relax.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class ResourceRadioGroup extends LinearLayout implements View.OnClickListener {

	private ResourceRadioButton mSelectedChild = null;
	private OnSelectedChangedListener mListener = null;

	public ResourceRadioGroup(Context context) {
		super(context);
	}

	public ResourceRadioGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ResourceRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnSelectedChangedListener(OnSelectedChangedListener listener) {
		mListener = listener;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// set OnClickListener to children
		for (int i = 0; i < getChildCount(); ++i) {
			View child = getChildAt(i);
			// Only buttons present at inflation, or added through addView(View), get this
			// listener; the other addView overloads are not overridden.
			if (child instanceof ResourceRadioButton)
				child.setOnClickListener(this);
		}
	}

	@Override
	public void addView(View child) {
		super.addView(child);
		if (child instanceof ResourceRadioButton)
			child.setOnClickListener(this);
	}

	@Override
	public void onClick(View clickedChild) {
		// A click on the already selected button does nothing, so the listener fires only on a
		// real change. The first click compares against null and always counts as a change.
		if (!clickedChild.equals(mSelectedChild)) {
			if (mSelectedChild != null) {
				mSelectedChild.setDrawableAlpha(155);
				mSelectedChild.setUnselectedTextColor();
			}
			// The cast requires every clicked view to be a ResourceRadioButton, which holds
			// because the listener is only attached to those.
			mSelectedChild = (ResourceRadioButton) clickedChild;
			((ResourceRadioButton) clickedChild).setSelectedTextColor();
			if (mListener != null)
				mListener.onSelectedChanged(clickedChild.getId());
		}
	}

	public ResourceRadioButton getSelectedChild() {
		return mSelectedChild;
	}
}
