package com.jaldarel.relax.exercise.util;

/**
 * Runs one exercise's phases, sound and dial together, cycle after cycle until the finished flag
 * is set.
 */
public interface IExerciseManager {
	void setPhaseListener(ExerciseListener listener);
	void prepare();
	/**
	 * Waits pauseSeconds, then runs the phases from the first one.
	 */
	void start(int pauseSeconds);
	/**
	 * Stops sound and dial; the next start begins with the first phase.
	 */
	void pause();
	void stop();
	/**
	 * The exercise completes when the current breath cycle ends.
	 */
	void setFinishedFlag();
}
