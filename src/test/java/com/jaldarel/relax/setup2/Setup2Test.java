/*
 * Drives Setup2Activity for each difficulty, with classic mode on or off; both are saved through
 * ExercisePrefs and OptionsPrefs before the activity is built. Guided mode is checked by clicking
 * the six level sections and reading back the saved duration, pattern and timing. Classic mode is
 * checked through the visible groups, the shown phase counts and breath rate, and the OK button.
 * Each start of the exercise is seen as the next activity the shadow records, which that call also
 * consumes.
 */
package com.jaldarel.relax.setup2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jaldarel.relax.ExercisePrefs;
import com.jaldarel.relax.OptionsPrefs;
import com.jaldarel.relax.R;
import com.jaldarel.relax.RelaxApp;
import com.jaldarel.relax.enums.EDifficulty;
import com.jaldarel.relax.exercise.ExerciseActivity;
import com.jaldarel.relax.objects.AdManager;
import com.jaldarel.relax.options.OptionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

/** Breathing setup 2: length stepper, guided levels, classic pattern and timing, OK, settings, back. */
@RunWith(RobolectricTestRunner.class)
public class Setup2Test {
	private final RelaxApp mApp = (RelaxApp) RuntimeEnvironment.getApplication();
	/**
	 * Reads the same preferences the activity writes, through the same application.
	 */
	private final ExercisePrefs mPrefs = new ExercisePrefs(mApp);

	@Test
	public void lengthStepperRunsFrom5To60MinutesAndWrapsBothWays() {
		Activity setup = setup2(EDifficulty.BEGINNER, false);
		StringBuilder shown = new StringBuilder(text(setup, R.id.length_text));
		// Nine increments from 5 minutes pass through every length and land back on 5. The steps
		// are 5 minutes up to 30, then 10 minutes up to 60.
		for (int i = 0; i < 9; i++) {
			setup.findViewById(R.id.increment_button).performClick();
			shown.append(", ").append(text(setup, R.id.length_text));
		}
		assertEquals("5 minutes, 10 minutes, 15 minutes, 20 minutes, 25 minutes, 30 minutes, "
				+ "40 minutes, 50 minutes, 60 minutes, 5 minutes", shown.toString());
		// One decrement from 5 minutes wraps to 60.
		setup.findViewById(R.id.decrement_button).performClick();
		assertEquals("60 minutes", text(setup, R.id.length_text));
	}

	@Test
	public void eachGuidedLevelSavesItsPresetAndStartsTheExercise() {
		StringBuilder presets = new StringBuilder();
		// A new activity is built for each difficulty, after that difficulty has been saved with
		// classic mode off.
		for (EDifficulty difficulty : EDifficulty.values()) {
			Activity setup = setup2(difficulty, false);
			// After one increment the label reads 10 minutes. Every level click must save that
			// duration, which is compared through its display string.
			setup.findViewById(R.id.increment_button).performClick(); // the shown length is saved too
			presets.append(difficulty).append(':');
			for (int level : new int[] {R.id.sectionLevel1, R.id.sectionLevel2, R.id.sectionLevel3,
					R.id.sectionLevel4, R.id.sectionLevel5, R.id.sectionLevel6}) {
				setup.findViewById(level).performClick();
				// Taking the started intent here leaves the queue empty, so each level click is
				// checked on its own.
				assertEquals(ExerciseActivity.class.getName(), started(setup));
				assertEquals(text(setup, R.id.length_text), mPrefs.loadDuration().getDurationString(mApp.getResources()));
				assertEquals(difficulty, mPrefs.loadDifficulty());
				// Appends the pattern followed by the timing; for example, BEGINNER level 1 gives
				// "_12_2".
				presets.append(' ').append(mPrefs.loadPattern(difficulty)).append(mPrefs.loadTiming());
			}
			presets.append("; ");
		}
		// Levels pair patterns with timings. BEGINNER alternates _12 and _112 at timings 2, 3 and
		// 4. INTERMEDIATE uses _122, _132 and _142, each at 3 and 4. ADVANCED uses _1321 at 4, 5
		// and 6, then _1421 at 4, 5 and 6.
		assertEquals("BEGINNER: _12_2 _112_2 _12_3 _112_3 _12_4 _112_4; "
				+ "INTERMEDIATE: _122_3 _122_4 _132_3 _132_4 _142_3 _142_4; "
				+ "ADVANCED: _1321_4 _1321_5 _1321_6 _1421_4 _1421_5 _1421_6; ", presets.toString());
	}

	@Test
	public void classicModeShowsTheLevelsPatternGroupAndTheSavedRhythm() {
		// Each string is inhale, retain, exhale and suspend, then breaths per minute, with "-" for
		// an unused phase. BEGINNER's 1:2 pattern at timing 2 gives 2+4 = 6 s, so 60/6 = 10.00.
		// INTERMEDIATE's 1:2:2 gives 10 s, so 6.00. ADVANCED's 1:3:2:1 gives 14 s, so 60/14 =
		// 4.29.
		String[] expected = {"2 - 4 - 10.00", "2 4 4 - 6.00", "2 6 4 2 4.29"}; // default pattern, timing 2
		for (EDifficulty difficulty : EDifficulty.values()) {
			Activity setup = setup2(difficulty, true);
			// Classic mode hides the level selector and shows the pattern, timing, results and OK
			// views instead.
			assertEquals(View.GONE, setup.findViewById(R.id.levelSelector).getVisibility());
			for (int id : new int[] {R.id.pattern_radioGroups, R.id.timing_choices, R.id.results, R.id.ok_button}) {
				assertEquals(View.VISIBLE, setup.findViewById(id).getVisibility());
			}
			for (EDifficulty group : EDifficulty.values()) {
				// Only the radio group of the saved difficulty is visible; the others are GONE.
				assertEquals(group == difficulty ? View.VISIBLE : View.GONE,
						setup.findViewById(group.getRadioGroupId()).getVisibility());
			}
			assertEquals(expected[difficulty.ordinal()], rhythm(setup));
		}
	}

	@Test
	public void classicChoiceShowsItsRhythmAndOkSavesItAndStartsTheExercise() {
		RelaxApp.AdLastRun = new Date(0); // an ad would be due, but the first run shows none
		Activity setup = setup2(EDifficulty.INTERMEDIATE, true);
		// Pattern 1:4:2 scaled by timing 6 gives 6, 24 and 12 s, which is 42 s per breath, and
		// 60/42 = 1.43 breaths per minute.
		setup.findViewById(R.id.pattern_142).performClick();
		setup.findViewById(R.id.timing_6).performClick();
		assertEquals("6 24 12 - 1.43", rhythm(setup));
		setup.findViewById(R.id.ok_button).performClick();
		assertEquals(ExerciseActivity.class.getName(), started(setup));
		assertEquals(EDifficulty.INTERMEDIATE, mPrefs.loadDifficulty());
		// The leading empty string makes + join the two values as text.
		assertEquals("_142_6", "" + mPrefs.loadPattern(EDifficulty.INTERMEDIATE) + mPrefs.loadTiming());

		mApp.setFirstRunBreathing(false); // later runs: the ad comes first, the exercise once it closes
		// With the first run over, this click must start nothing yet.
		setup.findViewById(R.id.ok_button).performClick();
		assertNull(started(setup));
		// Idling runs the ad's close callback posted to the main looper, and that callback starts
		// the exercise.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ExerciseActivity.class.getName(), started(setup));
	}

	@Test
	public void settingsOpensOptionsAndBackFinishes() {
		Activity setup = setup2(EDifficulty.BEGINNER, false);
		setup.findViewById(R.id.settings_button).performClick();
		assertEquals(OptionsActivity.class.getName(), started(setup));
		setup.findViewById(R.id.back_button).performClick();
		assertTrue(setup.isFinishing());
	}

	/**
	 * Difficulty and classic mode are saved before the build, since the activity reads them while
	 * being set up.
	 */
	private Activity setup2(EDifficulty difficulty, boolean classic) {
		mPrefs.saveDifficulty(difficulty);
		new OptionsPrefs(mApp).saveClassicModePref(classic);
		AdManager.restart(mApp);
		return Robolectric.buildActivity(Setup2Activity.class).setup().get();
	}

	private static String started(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Returns null when no activity was started, which the ad case relies on.
		return intent == null ? null : intent.getComponent().getClassName();
	}

	/** The four phase indicators and the breaths per minute, as shown. */
	private static String rhythm(Activity a) {
		// Joins the values with single spaces in the order inhale, retain, exhale, suspend, rate,
		// matching the expected strings.
		return text(a, R.id.inhale_indicator) + " " + text(a, R.id.retain_indicator) + " "
				+ text(a, R.id.exhale_indicator) + " " + text(a, R.id.suspend_indicator) + " "
				+ text(a, R.id.breathrate_textview);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
