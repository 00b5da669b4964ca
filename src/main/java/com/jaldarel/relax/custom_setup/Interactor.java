/*
 * Turns taps on the list and on the back, new, preview and OK buttons into calls on the controller
 * given at construction, which holds the screen's logic. connectToActivity looks the views up by
 * id, so it must run after the activity has set its layout, as CustomSetupActivity does in
 * onCreate. A tap marks the row in the adapter and passes that row's exercise name, while a long
 * press passes the name only.
 */
package com.jaldarel.relax.custom_setup;

import android.app.Activity;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jaldarel.relax.IInteractor;
import com.jaldarel.relax.R;
import com.jaldarel.relax.widgets.ExerciseListAdapter;

/**
 * Wires the buttons and the list rows to the controller.
 */
final class Interactor implements IInteractor {

	/**
	 * Set once by the constructor; every listener below calls into it.
	 */
	private IController mController;

	Interactor(IController controller) {
		mController = controller;
	}

	@Override
	public void connectToActivity(Activity activity) {
		// The view sets a new adapter on each load, so the rows' adapter is taken from the list.
		ListView list = (ListView) activity.findViewById(R.id.list);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
				ExerciseListAdapter adapter = (ExerciseListAdapter) parent.getAdapter();
				// The row is marked in the adapter before the controller runs, and the controller
				// gets only the name, never the position.
				adapter.setCheckedPosition(position);
				mController.onItemClick(adapter.getExerciseName(position));
			}
		});
		list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, android.view.View view, int position, long id) {
				ExerciseListAdapter adapter = (ExerciseListAdapter) parent.getAdapter();
				mController.onListItemLongClick(adapter.getExerciseName(position));
				// Returning true consumes the long press, so the list does not also deliver a
				// plain click that would mark the row.
				return true;
			}
		});

		// Each button forwards straight to the controller with no state of its own.
		activity.findViewById(R.id.back_button).setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				mController.onBackButtonClick();
			}
		});

		activity.findViewById(R.id.new_button).setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				mController.onNewButtonClick();
			}
		});

		activity.findViewById(R.id.preview_button).setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				mController.onPreviewButtonClick();
			}
		});

		activity.findViewById(R.id.ok_button).setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				mController.onOkButtonClick();
			}
		});
	}
}
