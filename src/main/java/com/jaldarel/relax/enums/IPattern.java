/*
 * Contract for breathing patterns: counts for inhale, two retain holds and exhale, their total, a
 * lookup by phase, and the radio button that picks the pattern; it has no DEFAULT, since
 * IDifficulty.getDefaultPattern supplies one per level.
 */
package com.jaldarel.relax.enums;

import android.app.Activity;

import com.jaldarel.relax.widgets.ResourceRadioButton;

public interface IPattern {
	String NAME = "Pattern";
	IPattern[] VALUES = EPattern.values();

	int getInhaleCount();
	int getRetain1Count();
	int getExhaleCount();
	int getRetain2Count();
	int getTotalCount();
	int getCount(EPhase phase);
	ResourceRadioButton getRadioButton(Activity activity);
}
