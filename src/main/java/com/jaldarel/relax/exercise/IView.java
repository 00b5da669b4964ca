/*
 * Display side of the exercise screen as the controller sees it: it applies theme, animation,
 * phase, progress and durations, runs the countdown timer and reports time remaining, switches
 * buttons, title and end message, exposes the analytics tracker, and navigates to help, home, log
 * or the previous screen.
 */
package com.jaldarel.relax.exercise;

import com.google.android.gms.analytics.Tracker;
import com.jaldarel.relax.enums.EPhase;
import com.jaldarel.relax.enums.IAnimStyle;
import com.jaldarel.relax.enums.ITheme;

import java.util.List;

interface IView {
	void setController(IController controller);
	void setTheme(ITheme theme, IAnimStyle animStyle);
	void setAnimationStyle(IAnimStyle animStyle);
	void setProgressBarPercent(int percentRemaining);
	void setPhase(EPhase phase);
	void setJoeTransparency(float alpha);
	void setDuration(List<Integer> durationList);
	int getTimeRemaining();
	void resumePreviousView();
	void hidePlayButtons();
	void hidePauseButton();
	void onExercisePlay();
	void onExercisePause();
	void startTimer();
	void pauseTimer();
	void displayEndMessage();
	void hideTitle();
	Tracker getTracker();
	void showHelp();
	void goHome();
	void viewLog();
}
