package com.jaldarel.relax.set_creator;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.jaldarel.relax.R;
import com.jaldarel.relax.enums.ITheme;
import com.jaldarel.relax.exercise.util.IExercise;
import com.jaldarel.relax.exercise_creator.ExerciseCreatorActivity;
import com.jaldarel.relax.exercise_creator.ExerciseEditorActivity;

import java.util.List;

/**
 * This IView is backed by the activity. Its simple name hides android.view.View inside this
 * package, which is why other classes here spell that one out in full.
 */
final class View implements IView {

    private Activity mActivity;

    /**
     * View Constructor
     * @param activity
     */
    View(Activity activity) {
        mActivity = activity;
    }

    /**
     * Sets the theme
     * @param theme
     */
    public void setTheme(ITheme theme) {
        ImageView bg = (ImageView)mActivity.findViewById(R.id.background);
        // The theme supplies the drawable, resolved against the activity's resources.
        bg.setImageDrawable(theme.getDefaultBackground(mActivity.getResources()));
    }

    /**
     * Loads the exercise list
     * @param exerciseList
     */
    public void setExercises(List<IExercise> exerciseList) {
        SetListView lv = (SetListView)mActivity.findViewById(R.id.list);
        lv.setExerciseList(exerciseList);
    }

    /**
     * Starts Exercise Creator Activity
     * @param exerciseName
     */
    public void startExerciseCreatorActivity(String exerciseName) {
        Intent i = new Intent(mActivity, ExerciseCreatorActivity.class);
        // The set name travels under the "name" key.
        i.putExtra("name", exerciseName);
        mActivity.startActivity(i);
    }

    /**
     * Starts Exercise Editor Activity
     * @param exerciseName
     * @param dbId
     */
    public void startExerciseEditorActivity(String exerciseName, int dbId) {
        Intent i = new Intent(mActivity, ExerciseEditorActivity.class);
        i.putExtra("name", exerciseName);
        // The exercise row id travels under the "id" key next to "name".
        i.putExtra("id", dbId);
        mActivity.startActivity(i);
    }

    /**
     * Calls the back button function for the activity
     */
    public void resumePreviousView() {
        // Same effect as the hardware back key, which by default finishes this activity.
        mActivity.onBackPressed();
    }
}
