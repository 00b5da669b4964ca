/*
 * Wires the log screen's controls after the layout is inflated. The back and reset buttons forward
 * taps to the controller. One typeface loaded from the app's bundled assets is applied to the
 * reset button and to 26 table header labels. Nothing here holds state beyond the controller
 * reference. All view lookups go through the activity, so connectToActivity must run after
 * setContentView.
 */
package com.jaldarel.relax.log;

import android.app.Activity;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.TextView;

import com.jaldarel.relax.IInteractor;
import com.jaldarel.relax.R;

import java.util.ArrayList;

public final class Interactor implements IInteractor {
    private IController mController;

    public Interactor(IController controller) {
        mController = controller;
    }

    @Override
    public void connectToActivity(final Activity activity) {
        // Set fonts
        Typeface font = Typeface.createFromAsset(activity.getAssets(), "fonts/JosefinSans-Regular.ttf");

        // Set buttons
        android.view.View backButton = activity.findViewById(R.id.back_button);
        // Back only asks the controller; the view decides how to leave the screen.
        backButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                mController.onBackButtonClick();
            }
        });

        // findViewById returns a plain View; the cast to Button further down requires the reset id
        // to name a Button.
        android.view.View resetButton = activity.findViewById(R.id.reset_button);
        // Reset clears nothing directly; the controller first shows a confirmation dialog.
        resetButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                mController.onResetButtonClick();
            }

        });
        ((Button) resetButton).setTypeface(font);

        // Set headers
        ArrayList<android.view.View> views = new ArrayList<>();
        // Each view found here is later cast to TextView, so every id listed must name a TextView
        // in activity_log.
        views.add(activity.findViewById(R.id.headerBeginner));
        views.add(activity.findViewById(R.id.headerIntermediate));
        views.add(activity.findViewById(R.id.headerAdvanced));
        views.add(activity.findViewById(R.id.headerLevel1));
        views.add(activity.findViewById(R.id.headerLevel2));
        views.add(activity.findViewById(R.id.headerLevel3));
        views.add(activity.findViewById(R.id.headerLevel4));
        views.add(activity.findViewById(R.id.headerLevel5));
        views.add(activity.findViewById(R.id.headerLevel6));
        views.add(activity.findViewById(R.id.headerTiming2));
        views.add(activity.findViewById(R.id.headerTiming3));
        views.add(activity.findViewById(R.id.headerTiming4));
        views.add(activity.findViewById(R.id.headerTiming5));
        views.add(activity.findViewById(R.id.headerTiming6));
        views.add(activity.findViewById(R.id.headerRatio12));
        views.add(activity.findViewById(R.id.headerRatio112));
        views.add(activity.findViewById(R.id.headerRatio122));
        views.add(activity.findViewById(R.id.headerRatio132));
        views.add(activity.findViewById(R.id.headerRatio142));
        views.add(activity.findViewById(R.id.headerRatio1321));
        views.add(activity.findViewById(R.id.headerRatio1421));
        views.add(activity.findViewById(R.id.headerTime1));
        views.add(activity.findViewById(R.id.headerTime2));
        views.add(activity.findViewById(R.id.headerTime3));
        views.add(activity.findViewById(R.id.headerTime4));
        views.add(activity.findViewById(R.id.headerTime5));

        // One Typeface instance, created once above, is shared across all 26 headers.
        for (android.view.View view : views) {
            ((TextView) view).setTypeface(font);
        }
    }
}
