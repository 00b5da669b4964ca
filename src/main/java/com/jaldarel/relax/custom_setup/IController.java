/*
 * Actions the custom-setup view forwards to its controller, from button and list clicks to
 * creating and deleting a named set.
 */
package com.jaldarel.relax.custom_setup;

interface IController {
	void loadState();
	void onNewButtonClick();
	void onPreviewButtonClick();
	void onOkButtonClick();
	void createExercise(String exerciseName);
	void deleteExercise(String exerciseName);
	void onItemClick(String exerciseName);
	void onBackButtonClick();
	void onListItemLongClick(String exerciseName);
}
