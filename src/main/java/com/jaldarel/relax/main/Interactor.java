/*
 * Binds the home-screen buttons of a given activity to the controller: each button's click calls
 * one controller method, and three of the buttons also get the bundled font. It must run after the
 * activity's layout is set, since every button is looked up by id.
 */
package com.jaldarel.relax.main;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;

import com.jaldarel.relax.IInteractor;
import com.jaldarel.relax.R;

final class Interactor implements IInteractor {

    private IController mController;

    Interactor(IController mainController) {
        mController = mainController;
    }

    @Override
    public void connectToActivity(Activity activity) {

        // The font is loaded once per connect and shared by the begin, quick start and meditation
        // buttons; the instructions, log and options buttons keep their layout font.
        Typeface font = Typeface.createFromAsset(activity.getAssets(), "fonts/JosefinSans-Regular.ttf");

        View setupButton = activity.findViewById(R.id.begin_button);
        // View here is the Android widget class from the import, not this package's View. The cast
        // to Button below throws ClassCastException if the layout supplies another widget type.
        setupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mController.onBeginButtonClick();
            }
        });
        ((Button) setupButton).setTypeface(font);

        View quickStartButton = activity.findViewById(R.id.quick_start_button);
        quickStartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mController.onQuickStartButtonClick();
            }
        });
        ((Button) quickStartButton).setTypeface(font);

        View instructionsButton = activity.findViewById(R.id.instructions_button);
        instructionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mController.onInstructionsButtonClick();
            }
        });

        View logButton = activity.findViewById(R.id.log_button);
        logButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mController.onLogButtonClick();
            }
        });

        View optionsButton = activity.findViewById(R.id.options_button);
        optionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mController.onOptionsButtonClick();
            }
        });

        // The meditation button goes to onMeditationClick, which opens the meditation menu screen.
        View meditationButton = activity.findViewById(R.id.meditation_button);
        meditationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mController.onMeditationClick();
            }
        });

        ((Button) meditationButton).setTypeface(font);

    }
}
