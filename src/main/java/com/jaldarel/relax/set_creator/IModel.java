/*
 * Declares the reads the controller needs: the theme and a set's exercises.
 */
package com.jaldarel.relax.set_creator;

import com.jaldarel.relax.enums.ITheme;
import com.jaldarel.relax.exercise.util.IExercise;

import java.util.List;

interface IModel {

    ITheme loadTheme();

    List<IExercise> loadExerciseList(String setName);
}
