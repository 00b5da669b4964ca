/*
 * Binds the exercise layout to a controller: it sets a bundled font and starting texts on the
 * title, timer and completion message, then forwards each button click to the matching controller
 * handler. It needs an activity whose layout holds every id used here, since a lookup that returns
 * null would make the next call on it throw.
 */
package com.jaldarel.relax.exercise;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.jaldarel.relax.IInteractor;
import com.jaldarel.relax.R;

final class Interactor implements IInteractor {
	private IController mController;

	Interactor(IController controller) {
		mController = controller;
	}

	@Override
	public void connectToActivity(Activity activity) {
		// Loaded from the app's assets each time the activity is connected.
		Typeface font = Typeface.createFromAsset(activity.getAssets(), "fonts/JosefinSans-Regular.ttf");
		TextView title = (TextView) activity.findViewById(R.id.title);
		title.setTypeface(font);
		// The title starts on the inhale label, matching the INHALE phase the controller shows
		// after a pause.
		title.setText(R.string.EXERCISE_PHASE_INHALE);
		((TextView) activity.findViewById(R.id.timer_textView)).setTypeface(font);
		TextView messageCompleted = (TextView) activity.findViewById(R.id.textViewMessage);
		messageCompleted.setTypeface(font);
		// Text is set up front; this class never changes the message's visibility.
		messageCompleted.setText(R.string.EXERCISE_COMPLETED_MESSAGE);

		// Each listener only forwards to the controller, which holds the behaviour.
		View homeButton = activity.findViewById(R.id.home_button);
		homeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mController.onHomeClick();
			}
		});
		View logButton = activity.findViewById(R.id.log_button);
		logButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mController.onLogClick();
			}
		});
		View playButton = activity.findViewById(R.id.play_button);
		playButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mController.onPlayButtonClick();
			}
		});
		View backButton = activity.findViewById(R.id.back_button);
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mController.onBackButtonClick();
			}
		});
		View helpButton = activity.findViewById(R.id.help_button);
		helpButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mController.onHelpButtonClick();
				// Logged after the controller has handled the help click.
				Log.d("jaldarel.relax.exercise", "Help -> Clicked");
			}
		});
		View pauseButton = activity.findViewById(R.id.pause_button);
		pauseButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mController.onPauseButtonClick();
			}
		});
	}
}
