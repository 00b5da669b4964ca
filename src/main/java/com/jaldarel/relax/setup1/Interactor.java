/*
 * Wires the setup screen's widgets to the Controller. connectToActivity looks up each widget by id
 * in the given activity, gives it a click listener that forwards to the matching Controller
 * handler, and applies one shared font to the Button widgets. The class keeps no state beyond the
 * Controller, so everything that happens after a click lives in the Controller and the View it
 * drives. The activity's layout must already be set, because every lookup assumes its id exists.
 */
package com.jaldarel.relax.setup1;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.Log;
import android.widget.Button;

import com.jaldarel.relax.IInteractor;
import com.jaldarel.relax.R;

final class Interactor implements IInteractor{

	/**
	 * Receives every click; all the anonymous listeners below share this one instance.
	 */
	private Controller mController;
	
	public Interactor(Controller controller) {
		mController=controller;
	}
	
	@Override
	public void connectToActivity(Activity activity) {
		
		// The font is loaded from the app's assets once and reused for every Button, rather than
		// being created again for each button.
		Typeface typeFace=Typeface.createFromAsset(activity.getAssets(),"fonts/JosefinSans-Regular.ttf");
		
		// findViewById returns null when the current layout lacks the id, so the
		// setOnClickListener that follows would throw; every id here must exist in the layout set
		// before this call.
		android.view.View backButton=activity.findViewById(R.id.back_button);
    	backButton.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(android.view.View v) {
				mController.onBackButtonClick();
			}
		});
		
		android.view.View beginnerButton=activity.findViewById(R.id.beginner_button);
		beginnerButton.setOnClickListener(new android.view.View.OnClickListener() 
			{
				public void onClick(android.view.View v) 
				{
					mController.onBeginnerButtonClick();
				}
			});
		
		((Button)beginnerButton).setTypeface(typeFace);

        // This second beginner button routes to the same handler as the first, so either one saves
        // BEGINNER and opens the next screen.
        android.view.View beginnerButton2=activity.findViewById(R.id.beginner_button2);
        beginnerButton2.setOnClickListener(new android.view.View.OnClickListener()
        {
            public void onClick(android.view.View v)
            {
                mController.onBeginnerButtonClick();
            }
        });

        ((Button)beginnerButton2).setTypeface(typeFace);
		
		android.view.View intermediateButton=activity.findViewById(R.id.intermediate_button);
		intermediateButton.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(android.view.View v) {
				mController.onIntermediateButtonClick();
			}
		});
		
		((Button)intermediateButton).setTypeface(typeFace);
		
		android.view.View advancedButton=activity.findViewById(R.id.advanced_button);
		advancedButton.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(android.view.View v) {
				mController.onAdvancedButtonClick();
			}
		});

		((Button)advancedButton).setTypeface(typeFace);

        // The purchase widget is cast to Button to set its font, so the widget with this id must
        // be a Button or the cast throws.
        android.view.View fullButton = activity.findViewById(R.id.buyFullVersion);
        fullButton.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(android.view.View v) {
                mController.onBuyFullVersionClick();
            }
        });

        ((Button)fullButton).setTypeface(typeFace);

        android.view.View customButton = activity.findViewById(R.id.custom_button);
        customButton.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(android.view.View v) {
                mController.onCustomButtonClick();
            }
        });

        ((Button)customButton).setTypeface(typeFace);

        // The help, home and options widgets get listeners only and no font, so unlike the ones
        // above they need not be Buttons.
        android.view.View helpButton = activity.findViewById(R.id.help_button);
        helpButton.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(android.view.View v) {
                mController.onHelpButtonClick();
                // The log line runs after the Controller call returns, so it appears only after
                // the help screen has been requested.
                Log.d("jaldarel.relax.exercise", "Help -> Clicked");

            }
        });

        android.view.View homeButton = activity.findViewById(R.id.home_button);
        homeButton.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(android.view.View v) {
                mController.onHomeButtonClick();
            }
        });

        android.view.View optionsButton = activity.findViewById(R.id.options_button);
        optionsButton.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(android.view.View v) {
                mController.onOptionsButtonClick();
            }
        });
	}

}
