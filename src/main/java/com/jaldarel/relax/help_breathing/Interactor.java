/*
 * Binds the help screen's back, close and continue buttons to the controller's back handler, and
 * makes close and continue first clear the app's first-run meditation... no, breathing flag.
 * connectToActivity finds views by id, so it must run after the activity has set its layout, as
 * HelpBreathingActivity.onCreate does.
 */
package com.jaldarel.relax.help_breathing;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;

import com.jaldarel.relax.IInteractor;
import com.jaldarel.relax.R;
import com.jaldarel.relax.RelaxApp;

/**
 * The Interactor component in the Model-View-Interactor-Controller pattern.
 * Connects the controller to the activity
 */
final class Interactor implements IInteractor {

    private IController mController;

    Interactor(IController controller){
        this.mController = controller;
    }

    /**
     * Connects the passed in activity to the controller.
     * @param activity the activity to be connected.
     */
    @Override
    public void connectToActivity(final Activity activity){
        // Loaded once here and applied only to the continue button.
        final Typeface font = Typeface.createFromAsset(activity.getAssets(),"fonts/JosefinSans-Regular.ttf");

        View backButton = activity.findViewById(R.id.back_button);
        // Back only leaves the screen and leaves the first-run flag as it is.
        backButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                mController.onBackButtonClick();
            }
        });
        View closeButton = activity.findViewById(R.id.close_button);
        // The flag is cleared before leaving, so later onCreate calls no longer hide back and show
        // close.
        closeButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                ((RelaxApp)activity.getApplicationContext()).setFirstRunBreathing(false);
                mController.onBackButtonClick();
            }
        });

        // The cast requires continue_button to be a Button in the layout, otherwise it throws
        // ClassCastException.
        final View continueButton = activity.findViewById(R.id.continue_button);
        ((Button)continueButton).setTypeface(font);
        continueButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                ((RelaxApp)activity.getApplicationContext()).setFirstRunBreathing(false);
                mController.onBackButtonClick();
            }
        });
    }
}
