/*
 * Binds the instructions layout's back button to the controller, so taps go through
 * onBackButtonClick rather than straight to the activity.
 */
package com.jaldarel.relax.instructions;

import android.app.Activity;

import com.jaldarel.relax.IInteractor;
import com.jaldarel.relax.R;

final class Interactor implements IInteractor {
    private IController mController;

    Interactor(IController controller) {
        mController = controller;
    }

    @Override
    public void connectToActivity(final Activity activity) {
        // Needs the layout already inflated; findViewById returns null otherwise.
        android.view.View backButton = activity.findViewById(R.id.back_button);
        backButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                mController.onBackButtonClick();
            }
        });
    }
}
