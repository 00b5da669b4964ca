/*
 * Contract for exercise lengths: a numeric duration and a label built from Resources, with all
 * values and the default taken from EDuration.
 */
package com.jaldarel.relax.enums;

import android.content.res.Resources;

public interface IDuration {
	String NAME = "ExerciseLength";
	IDuration[] VALUES = EDuration.values();
	IDuration DEFAULT = EDuration._5;
	
	int getDuration();
	String getDurationString(Resources r);
}
