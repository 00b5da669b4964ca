/*
 * Drives the exercise setup screen inside an activity. It sets the localized labels and switches
 * between the classic layout and the guided level selector, depending on the stored classic-mode
 * preference. It shows the chosen theme, duration, pattern, difficulty and timing in the widgets,
 * and computes the per-phase indicators and breaths per minute. It also opens the exercise, custom
 * setup and options screens. The activity and an analytics tracker taken from the application are
 * held for the object's lifetime.
 */
package com.jaldarel.relax.setup2;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;
import com.jaldarel.relax.OptionsPrefs;
import com.jaldarel.relax.R;
import com.jaldarel.relax.RelaxApp;
import com.jaldarel.relax.custom_setup.CustomSetupActivity;
import com.jaldarel.relax.enums.EPhase;
import com.jaldarel.relax.enums.IDifficulty;
import com.jaldarel.relax.enums.IDuration;
import com.jaldarel.relax.enums.IPattern;
import com.jaldarel.relax.enums.ITheme;
import com.jaldarel.relax.enums.ITiming;
import com.jaldarel.relax.exercise.ExerciseActivity;
import com.jaldarel.relax.options.OptionsActivity;
import com.jaldarel.relax.widgets.ResourceRadioGroup;

final class View implements IView {
	/**
	 * Every widget lookup in this class searches this activity's layout, so each id used here must
	 * exist in it.
	 */
	public Activity mActivity = null;
	private boolean isFirstRun = false;
	/**
	 * Taken from the application once at construction and handed out unchanged by getTracker.
	 */
	private Tracker tracker = null;

	View(Activity activity) {
		mActivity = activity;
		tracker = ((RelaxApp) mActivity.getApplication()).getTracker();

		// The activity's content view must already be set, because findViewById returns null
		// before that and the setText and setVisibility calls would then throw.
		setTitles();
		setMode();
	}

	@Override
	public void setMode() {
		// The preference is read again on each call, so calling setMode after the option changes
		// switches the layout without rebuilding this object.
		OptionsPrefs prefs = new OptionsPrefs(mActivity);
		boolean isClassicMode = prefs.loadClassicModePref();
		// Classic mode shows the manual pattern, timing, results and OK controls and hides the
		// level selector, and the other branch does the exact opposite.
		if (isClassicMode) {
			mActivity.findViewById(R.id.levelSelector).setVisibility(android.view.View.GONE);

			mActivity.findViewById(R.id.pattern_radioGroups).setVisibility(android.view.View.VISIBLE);
			mActivity.findViewById(R.id.timing_choices).setVisibility(android.view.View.VISIBLE);
			mActivity.findViewById(R.id.results).setVisibility(android.view.View.VISIBLE);
			mActivity.findViewById(R.id.ok_button).setVisibility(android.view.View.VISIBLE);

		} else {
			mActivity.findViewById(R.id.levelSelector).setVisibility(android.view.View.VISIBLE);

			mActivity.findViewById(R.id.pattern_radioGroups).setVisibility(android.view.View.GONE);
			mActivity.findViewById(R.id.timing_choices).setVisibility(android.view.View.GONE);
			mActivity.findViewById(R.id.results).setVisibility(android.view.View.GONE);
			mActivity.findViewById(R.id.ok_button).setVisibility(android.view.View.GONE);

		}
	}

	@Override
	public void setTitles() {
		((TextView) mActivity.findViewById(R.id.titleLevel1)).setText(R.string.EXERCISE_GUIDED_LEVEL_1);
		((TextView) mActivity.findViewById(R.id.titleLevel2)).setText(R.string.EXERCISE_GUIDED_LEVEL_2);
		((TextView) mActivity.findViewById(R.id.titleLevel3)).setText(R.string.EXERCISE_GUIDED_LEVEL_3);
		((TextView) mActivity.findViewById(R.id.titleLevel4)).setText(R.string.EXERCISE_GUIDED_LEVEL_4);
		((TextView) mActivity.findViewById(R.id.titleLevel5)).setText(R.string.EXERCISE_GUIDED_LEVEL_5);
		((TextView) mActivity.findViewById(R.id.titleLevel6)).setText(R.string.EXERCISE_GUIDED_LEVEL_6);
		((TextView) mActivity.findViewById(R.id.lengthSelector_header)).setText(R.string.EXERCISE_OPTION_LABEL_LENGTH);
		((TextView) mActivity.findViewById(R.id.pattern_header)).setText(R.string.EXERCISE_OPTION_LABEL_RATIO);
		((TextView) mActivity.findViewById(R.id.timing_header)).setText(R.string.EXERCISE_OPTION_LABEL_TIMING);
		((TextView) mActivity.findViewById(R.id.breathrate_pretextview)).setText(R.string.EXERCISE_OPTION_LABEL_BREATHS_PER_MINUTE);
		((TextView) mActivity.findViewById(R.id.exhale_indicator_title)).setText(R.string.EXERCISE_PHASE_EXHALE);
		((TextView) mActivity.findViewById(R.id.suspend_indicator_title)).setText(R.string.EXERCISE_PHASE_SUSPEND);
		((TextView) mActivity.findViewById(R.id.inhale_indicator_title)).setText(R.string.EXERCISE_PHASE_INHALE);		
		((TextView) mActivity.findViewById(R.id.retain_indicator_title)).setText(R.string.EXERCISE_PHASE_RETAIN);
	}

	@Override
	public boolean isFirstRun() {
		// Reads the application's flag on every call and stores it in the field, so the field
		// holds only the last value read.
		isFirstRun = ((RelaxApp) mActivity.getApplication()).getFirstRunBreathing();
		return isFirstRun;
	}

	@Override
	public Tracker getTracker() {
		return tracker;
	}

	@Override
	public void resumePreviousView() {
		// Hands off to the activity's own back handling, so any back behaviour defined in the
		// activity still applies.
		mActivity.onBackPressed();
	}

	@Override
	public void setTheme(ITheme theme) {
		ImageView bg = (ImageView) mActivity.findViewById(R.id.background);
		bg.setImageDrawable(theme.getDefaultBackground(mActivity.getResources()));
	}

	@Override
	public void setDuration(IDuration duration) {
		TextView sel = (TextView) mActivity.findViewById(R.id.length_text);
		sel.setText(duration.getDurationString(mActivity.getResources()));
	}

	@Override
	public void setPattern(IPattern pattern) {
		pattern.getRadioButton(mActivity).select();
	}

	@Override
	public void setDifficulty(IDifficulty difficulty) {
		android.view.View[] allViews = new android.view.View[3];

		allViews[0] = mActivity.findViewById(R.id.beginnerPattern_radioGroup);
		allViews[1] = mActivity.findViewById(R.id.intermediatePattern_radioGroup);
		allViews[2] = mActivity.findViewById(R.id.advancedPattern_radioGroup);
		
		// If the difficulty's group id matches none of the three groups, the loop below hides all
		// of them.
		ResourceRadioGroup target = (ResourceRadioGroup) mActivity.findViewById(difficulty.getRadioGroupId());

		// Only the radio group matching the difficulty is shown
		for (android.view.View v : allViews) {
			if (v.equals(target)) {
				v.setVisibility(android.view.View.VISIBLE);
			} else {
				v.setVisibility(android.view.View.GONE);
			}
		}
	}

	@Override
	public void startExerciseView() {
		Intent i = new Intent(mActivity, ExerciseActivity.class);
		mActivity.startActivity(i);
		// overridePendingTransition must be called right after startActivity to replace the
		// default animation with a fade.
		mActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

	}

	@Override
	public void setTiming(ITiming timing) {
		timing.getRadioButton(mActivity).select();
	}

	@Override
	public void startCustomSetupView() {
		Intent i = new Intent(mActivity, CustomSetupActivity.class);
		mActivity.startActivity(i);
		mActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

	}

	@Override
	public void setIndicators(IPattern pattern, ITiming timing) {
		// The timing value multiplies each phase's count, so a count of 4 at timing 2 shows 8.
		int scale = timing.getTiming();

		for (EPhase phase : EPhase.values()) {
			// Sets up pattern indicators
			TextView t = (TextView) mActivity.findViewById(phase.getIndicatorId());
			int duration = pattern.getCount(phase) * scale;
			// A phase of zero length shows a dash instead of 0.
			if (duration == 0) {
				t.setText("-");
			} else {
				t.setText(String.valueOf(duration));
			}
		}

		mActivity.getResources();
		// Treats totalCount × scale as the length of one breath in seconds, so a total of 10 at
		// scale 1 gives 60 / 10 = 6 breaths per minute.
		float breathRate = 60.0f / (pattern.getTotalCount() * scale);
		TextView tv = (TextView) mActivity.findViewById(R.id.breathrate_textview);
		// String.format uses the default locale, so the decimal separator may be a comma, and 6.0
		// prints as 6.00.
		tv.setText(String.format("%.2f", breathRate));

	}

	@Override
	public void showSettings() {
		Log.d("jaldarel.relax.exercise", "Settings -> Show");
		Intent i = new Intent(mActivity, OptionsActivity.class);
		mActivity.startActivity(i);
		mActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

	}
}
