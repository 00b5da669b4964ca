package com.jaldarel.relax.exercise.util;

/**
 * Told by a TimerTextView when time is used up.
 */
public interface TimerTextViewListener {
	/**
	 * The minutes of one exercise of the list, other than the last, are used up.
	 */
	void onTimerTrigger();
	/**
	 * The timer reached zero.
	 */
	void onTimerTextViewFinish();
}
