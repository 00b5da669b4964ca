/*
 * Declares what the controller asks of the screen: show theme and exercises, open creator or
 * editor screens, go back.
 */
package com.jaldarel.relax.set_creator;

import com.jaldarel.relax.enums.ITheme;
import com.jaldarel.relax.exercise.util.IExercise;

import java.util.List;

interface IView {

    void setTheme(ITheme theme);

    void setExercises(List<IExercise> exerciseList);

    void startExerciseCreatorActivity(String exerciseName);

    void startExerciseEditorActivity(String exerciseName, int dbId);

    void resumePreviousView();
}
