/*
 * Wires the activity's set list and back button to the controller, so that each click becomes one
 * controller call. connectToActivity looks both views up by id, so it has to run after the
 * activity has set its content view. Otherwise the lookups return null and the listener calls
 * fail.
 */
package com.jaldarel.relax.set_creator;

import android.app.Activity;
import android.util.Log;

import com.jaldarel.relax.IInteractor;
import com.jaldarel.relax.R;
import com.jaldarel.relax.widgets.ListItemClickListener;

final class Interactor implements IInteractor {

    private IController mController;

    /**
     * Interactor Constructor
     * @param controller
     */
    Interactor(IController controller) {
        mController = controller;
    }

    /**
     * Connects Interactor to Activity
     * @param activity
     */
    public void connectToActivity(Activity activity) {

        // Connect the SetListItem OnClick Listener
        SetListView lv = (SetListView)activity.findViewById(R.id.list);
        lv.setListItemClickListener(new ListItemClickListener() {
            @Override
            public void onListItemClick(SetListItem item, int childId) {
                Log.d("health_thru_breath", "onListItemClick()");
                // The clicked child's id picks the action. The add button starts exercise
                // creation. Any other child opens the editor for the item's database id.
                switch(childId) {
                    case R.id.addExercise_button:
                        mController.onCreateExerciseClick();
                        break;
                    default:
                        mController.onEditExerciseButtonClick(item.getDbId());
                        break;
                }
            }
        });

        // Connect back button
        android.view.View backButton = activity.findViewById(R.id.back_button);
        backButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                mController.onBackButtonClick();
            }
        });
    }
}
