/*
 * Contract for difficulty levels; the preference key, all values and the default come from
 * EDifficulty, and each level names its default pattern.
 */
package com.jaldarel.relax.enums;

public interface IDifficulty {
	String NAME = "Difficulty";
	IDifficulty[] VALUES = EDifficulty.values();
	IDifficulty DEFAULT = EDifficulty.BEGINNER;
	
	int getRadioButtonId();
	int getRadioGroupId();
	IPattern getDefaultPattern();
}
