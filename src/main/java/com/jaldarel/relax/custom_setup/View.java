/*
 * Implements the custom-setup screen on an Android activity. It fills the background and set list
 * from views in the activity's layout, builds alert dialogs for naming, choosing, duplicate names
 * and deletion, and starts the set creator or custom exercise activity with the set name in the
 * "name" extra. The controller field, filled by setController, is what the naming and
 * delete-confirmation buttons call, so it must be set before those dialogs are used.
 */
package com.jaldarel.relax.custom_setup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.jaldarel.relax.R;
import com.jaldarel.relax.enums.ITheme;
import com.jaldarel.relax.exercise.CustomExerciseActivity;
import com.jaldarel.relax.set_creator.SetCreatorActivity;
import com.jaldarel.relax.widgets.ExerciseListAdapter;

import java.util.List;

final class View implements IView{

	private Activity mActivity;
	private IController mController;

	/**
	 * Stores only the activity; the controller arrives later through setController.
	 */
	protected View(Activity activity) {
		mActivity = activity;
	}

	@Override public void resumePreviousView() {
		// Delegates to the activity's back handling, so going back behaves like a back key press.
		mActivity.onBackPressed();
	}

	@Override public void setTheme(ITheme theme) {
        final Resources resources = mActivity.getResources();
		// Expects an ImageView with id background in the current layout; if it is absent,
		// findViewById returns null and the next line throws.
		final ImageView bg = (ImageView) mActivity.findViewById(R.id.background);
		bg.setImageDrawable(theme.getDefaultBackground(resources));
	}

	@Override public void setExerciseNames(List<String> exerciseNames) {
		final ListView lv = (ListView) mActivity.findViewById(R.id.list);
		// A new adapter is set on every call, so a reload after deletion shows a list built from
		// the fresh names.
		lv.setAdapter(new ExerciseListAdapter(mActivity, exerciseNames));
	}
	
	@Override public void showDuplicateNameDialog() {
		final AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
		final Resources resources = mActivity.getResources();
		dialog.setMessage(resources.getString(R.string.dialog_duplicateName));
		// A null listener makes the button just dismiss the dialog.
		dialog.setPositiveButton(resources.getString(R.string.common_yes), null);
		dialog.show();
	}

	@Override public void startSetCreatorView(String exerciseName) {
		final Intent intent = new Intent(mActivity, SetCreatorActivity.class);
		// The custom exercise activity below receives the name under the same "name" key.
		intent.putExtra("name", exerciseName);
		mActivity.startActivity(intent);
	}

	@Override public void startCustomExerciseView(String exerciseName) {
		final Intent intent = new Intent(mActivity, CustomExerciseActivity.class);
		intent.putExtra("name", exerciseName);
		mActivity.startActivity(intent);
	}

	@Override public void showSetSelectorDialog() {
		final AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
		final Resources resources = mActivity.getResources();
		dialog.setMessage(resources.getString(R.string.dialog_preview));
		dialog.setPositiveButton(resources.getString(R.string.common_ok), null);
		dialog.show();
	}

	/**
	 * The name is final so the anonymous listener can capture it; the controller deletes only when
	 * the user confirms, and the no button just closes the dialog.
	 */
	@Override public void confirmDeletion(final String exerciseName) {
		final AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
		final	Resources resources = mActivity.getResources();
		dialog.setMessage(resources.getString(R.string.dialog_deleteExercise));
		String yes = resources.getString(R.string.common_yes);
		
		dialog.setPositiveButton(yes, new DialogInterface.OnClickListener() {
			@Override public void onClick(DialogInterface dialog, int which) {
				mController.deleteExercise(exerciseName);
			}
		});
		dialog.setNegativeButton(resources.getString(R.string.common_no), null);
		dialog.show();
	}
	
	@Override public void startExerciseCreatorView(String exerciseName) {
		
	}

	@Override public void setController(IController controller) {
		mController = controller;
	}
	
	@Override public void showSetCreatorDialog() {
		final AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
		final Resources resources = mActivity.getResources();

		dialog.setTitle(resources.getString(R.string.dialog_exerciseName));
		// Use an EditText view to get user input:
		final EditText input = new EditText(mActivity);
		dialog.setView(input);
		String ok = resources.getString(R.string.common_ok);
			
		dialog.setPositiveButton(ok, new DialogInterface.OnClickListener() {	
			@Override public void onClick(DialogInterface dialog, int which) {
				// The text is passed without trimming, so a name of only spaces is not equal to ""
				// and passes the empty-name check in createExercise.
				String exerciseName = input.getText().toString();
				mController.createExercise(exerciseName);
			}
		});
		dialog.show();
	}

	@Override public void showEnterValidNameDialog() {
		final AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
		final Resources resources = mActivity.getResources();
		dialog.setMessage(resources.getString(R.string.enter_valid_name));
		String ok = resources.getString(R.string.common_ok);
		
		dialog.setPositiveButton(ok, null);
		dialog.show();

	}
}
