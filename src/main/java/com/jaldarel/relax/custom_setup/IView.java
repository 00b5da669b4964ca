/*
 * Screen operations the controller calls to show the theme and set list, open dialogs, start other
 * screens by set name or go back; setController links the view to its controller.
 */
package com.jaldarel.relax.custom_setup;

import com.jaldarel.relax.enums.ITheme;

import java.util.List;

interface IView {
	void setController(IController controller);
	void setTheme(ITheme theme);
	void setExerciseNames(List<String> exerciseNames);
	void startSetCreatorView(String exerciseName);
	void startCustomExerciseView(String exerciseName);
	void startExerciseCreatorView(String exerciseName);
	void showSetCreatorDialog();
	void showEnterValidNameDialog();
	void showSetSelectorDialog();
	void showDuplicateNameDialog();
	void resumePreviousView();
	void confirmDeletion(String exerciseName);
}
