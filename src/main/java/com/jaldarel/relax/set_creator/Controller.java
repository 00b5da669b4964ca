package com.jaldarel.relax.set_creator;

/**
 * Routes screen events to view navigation and carries the set name given to the exercise creator
 * and editor.
 */
final class Controller implements IController {

    /**
     * Stays null until setExerciseName is called. Every later call passes it through as is.
     */
    private String mExerciseName = null;
    private IView mView;
    private IModel mModel;

    /**
     * Controller Constructor
     * @param view
     * @param model
     */
    public Controller(IView view, IModel model) {
        mView = view;
        mModel = model;
    }

    /**
     * Sets the exercise name
     * @param exerciseName
     */
    public void setExerciseName(String exerciseName) {
        mExerciseName = exerciseName;
    }

    /**
     * Loads the theme and exercise list
     */
    public void loadState() {
        mView.setTheme(mModel.loadTheme());
        mView.setExercises(mModel.loadExerciseList(mExerciseName));
    }

    /**
     * Handles On Create Exercise Click
     */
    public void onCreateExerciseClick() {
        mView.startExerciseCreatorActivity(mExerciseName);
    }

    /**
     * Handles On Edit Exercise Button Click
     * @param dbId
     */
    public void onEditExerciseButtonClick(int dbId) {
        mView.startExerciseEditorActivity(mExerciseName, dbId);
    }

    /**
     * Handles On Back Button Click
     */
    public void onBackButtonClick() {
        mView.resumePreviousView();
    }

}
