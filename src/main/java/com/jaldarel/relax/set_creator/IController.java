/*
 * Declares the calls by which clicks and screen loading reach the controller.
 */
package com.jaldarel.relax.set_creator;

interface IController {

    void setExerciseName(String exerciseName);

    void loadState();

    void onCreateExerciseClick();

    void onEditExerciseButtonClick(int dbId);

    void onBackButtonClick();
}
