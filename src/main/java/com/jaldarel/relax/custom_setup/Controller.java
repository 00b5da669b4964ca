/*
 * Connects the custom-setup screen to its storage: the view forwards clicks and dialog input here,
 * and this class reads or writes sets through the model and tells the view what to show. Its only
 * state is the selected set name, which loadState clears and onItemClick sets.
 */
package com.jaldarel.relax.custom_setup;

import java.util.List;

final class Controller implements IController {
	
	private IView mView;
	private IModel mModel;
	private String mExerciseName;

	/** package **/Controller(IView view, IModel model) {
		// Registers with the view first, so the view's dialog buttons can call back into this
		// controller.
		view.setController(this);
		mView  = view;
		mModel = model;
	}
	
	@Override public void loadState() {
		// Clearing the selection makes preview and OK ask for a choice again after the list is
		// reloaded.
		mExerciseName = null;
		
		mView.setTheme(mModel.loadTheme());
		mView.setExerciseNames(mModel.loadExerciseNames());
	}
	
	@Override public void onNewButtonClick() {
		mView.showSetCreatorDialog();
	}

	@Override public void onPreviewButtonClick() {
		if(mExerciseName == null)
			mView.showSetSelectorDialog();
		else
			mView.startSetCreatorView(mExerciseName);
	}
	
	@Override public void onOkButtonClick() {
		if(mExerciseName == null)
			mView.showSetSelectorDialog();
		else
			mView.startCustomExerciseView(mExerciseName);
	}

	@Override public void createExercise(String exerciseName) {
		List<String> nameList = mModel.loadExerciseNames();
		// The duplicate test runs before the empty test and uses exact, case-sensitive equals, so
		// "Calm" and "calm" are both accepted.
		boolean stringExists = false;
		for(String name: nameList) {
			if(name.equals(exerciseName))
				stringExists = true;
		}
		// If the string already exists, show an error dialog:
		if(stringExists)
			mView.showDuplicateNameDialog();
		else if(exerciseName.equals(""))
			mView.showEnterValidNameDialog();
		// Otherwise, create a new entry in the database and launch the exercise creator:
		else {
			mModel.saveSet(exerciseName);
			mView.startSetCreatorView(exerciseName);
		}
	}

	@Override public void deleteExercise(String exerciseName) {
		mModel.deleteSet(exerciseName);
		// Reloading drops the deleted name from the list and clears a selection that may have
		// pointed at it.
		loadState();
	}

	@Override public void onItemClick(String exerciseName) {
		mExerciseName = exerciseName;
	}

	@Override public void onBackButtonClick() {
		mView.resumePreviousView();
	}

	@Override public void onListItemLongClick(String exerciseName) {
		mView.confirmDeletion(exerciseName);
	}
}
