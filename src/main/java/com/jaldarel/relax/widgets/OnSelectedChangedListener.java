/*
 * Callback that ResourceRadioGroup calls with the view id of the newly selected button.
 */
package com.jaldarel.relax.widgets;

public interface OnSelectedChangedListener {

	public void onSelectedChanged(int newId);
}
