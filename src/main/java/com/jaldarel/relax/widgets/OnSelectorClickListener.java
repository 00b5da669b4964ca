/*
 * Callback that Selector calls when its decrement or increment button is clicked.
 */
package com.jaldarel.relax.widgets;

public interface OnSelectorClickListener {

	public void onLeftButtonClick();

	public void onRightButtonClick();
}
