/*
 * Operations the activities and Interactor call on the controller: loading and saving state,
 * stopping or finishing the exercise, and one handler per button or slider.
 */
package com.jaldarel.relax.exercise;

public interface IController {
	void loadState();
	void saveState();
	void stopExercise();
	void finishExercise();
	void onBackButtonClick();
	void onPlayButtonClick();
	void onPauseButtonClick();
	void onTransparencySliderChange(int progress);
	void onHelpButtonClick();
	void onHomeClick();
	void onLogClick();
}
