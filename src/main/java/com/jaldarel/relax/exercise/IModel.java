/*
 * Data source for the controller: theme, animation style, queued exercise managers, per-exercise
 * durations and pauses, and a log update taking the time left.
 */
package com.jaldarel.relax.exercise;

import com.jaldarel.relax.enums.IAnimStyle;
import com.jaldarel.relax.enums.ITheme;
import com.jaldarel.relax.exercise.util.IExerciseManager;

import java.util.List;
import java.util.Queue;

interface IModel {
	ITheme loadTheme();
	IAnimStyle loadAnimStyle();
	Queue<IExerciseManager> loadManagerQueue();
	List<Integer> loadDurationList();
	Queue<Integer> loadPauseQueue();
	void updateLog(int minutesRemaining);
}
