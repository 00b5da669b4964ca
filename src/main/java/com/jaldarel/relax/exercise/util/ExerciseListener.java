package com.jaldarel.relax.exercise.util;

import com.jaldarel.relax.enums.EPhase;

/**
 * Told by an exercise manager as its phases run.
 */
public interface ExerciseListener {
	void onPhaseBegin(EPhase phase);
	/**
	 * Percent of the current phase still to run, 100 down to 0.
	 */
	void onPhaseUpdate(int percentRemaining);
	/**
	 * The breath cycle running when the finished flag was set has ended.
	 */
	void onExerciseComplete();
}
