/*
 * Contract for timing choices: an int timing value and the radio button that selects it in an
 * Activity; all values and the default come from ETiming.
 */
package com.jaldarel.relax.enums;

import android.app.Activity;

import com.jaldarel.relax.widgets.ResourceRadioButton;

public interface ITiming {
	String NAME = "Timing";
	ITiming[] VALUES = ETiming.values();
	ITiming DEFAULT = ETiming._2;
	
	int getTiming();
	ResourceRadioButton getRadioButton(Activity activity);
}
