/*
 * Exercises OptionsActivity only through its views under Robolectric. Steppers are driven by
 * clicking their increment and decrement buttons and then reading the label. Saved choices are
 * read back through OptionsPrefs on the application context. Values written before the activity is
 * built decide what it shows at start, and pausing the activity controller triggers the
 * save-on-leave path.
 */
package com.jaldarel.relax.options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.jaldarel.relax.OptionsPrefs;
import com.jaldarel.relax.R;
import com.jaldarel.relax.enums.EMusicStyle;
import com.jaldarel.relax.enums.LanguageType;
import com.jaldarel.relax.theme_chooser.ThemeChooserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Options: music style and language steppers, volumes, classic mode, all saved on leaving; theme; version. */
@RunWith(RobolectricTestRunner.class)
public class OptionsTest {
	/**
	 * Uses the same application context as the activity, so values saved here are the ones the
	 * screen loads, and the ones it saves are read here.
	 */
	private final OptionsPrefs mPrefs = new OptionsPrefs(RuntimeEnvironment.getApplication());

	@Test
	public void musicStyleStepperWrapsBothWays() {
		Activity options = Robolectric.buildActivity(OptionsActivity.class).setup().get();
		assertEquals("Ambient", text(options, R.id.music_text));
		// Stepping down from Ambient gives Classical and then Serenity, and stepping up returns to
		// Classical, so the two buttons walk the same order in opposite directions.
		assertEquals("Classical", step(options, R.id.music_decrement_button, R.id.music_text));
		assertEquals("Serenity", step(options, R.id.music_decrement_button, R.id.music_text));
		assertEquals("Classical", step(options, R.id.music_increment_button, R.id.music_text));
	}

	@Test
	public void languageStepperWrapsBothWaysAndSwitchesTheTexts() {
		Activity options = Robolectric.buildActivity(OptionsActivity.class).setup().get();
		assertEquals("English", text(options, R.id.language_text));
		assertEquals("French", step(options, R.id.language_increment_button, R.id.language_text));
		// The language is saved on each step and not only on leaving, since the pref is read right
		// after the click with no pause.
		assertEquals(LanguageType.French, mPrefs.loadLanguage());
		// Changing the language relabels the screen at once: the header and the current style name
		// both switch to French.
		assertEquals("Musique", text(options, R.id.music_header));
		assertEquals("Ambiance", text(options, R.id.music_text));
		// The language label itself stays in English ("Chinese") while the header follows the
		// chosen language.
		assertEquals("Chinese", step(options, R.id.language_increment_button, R.id.language_text));
		assertEquals("音乐", text(options, R.id.music_header));
		assertEquals("French", step(options, R.id.language_decrement_button, R.id.language_text));
		// Two steps down from Chinese come back to English, confirming the order English, French,
		// Chinese and that the saved pref follows the label.
		assertEquals("English", step(options, R.id.language_decrement_button, R.id.language_text));
		assertEquals("Music", text(options, R.id.music_header));
		assertEquals(LanguageType.English, mPrefs.loadLanguage());
	}

	@Test
	public void volumesClassicModeAndMusicAreShownAndSavedOnLeaving() {
		// Non-default values are seeded before the activity is built, so the assertions show the
		// screen loading them rather than its defaults.
		mPrefs.saveForegroundVolume(30);
		mPrefs.saveBackgroundVolume(60);
		mPrefs.saveClassicModePref(true);
		mPrefs.saveMusicStyle(EMusicStyle.NATURE);
		ActivityController<OptionsActivity> screen = Robolectric.buildActivity(OptionsActivity.class).setup();
		Activity options = screen.get();
		SeekBar foreground = options.findViewById(R.id.foregroundSeekbar);
		SeekBar background = options.findViewById(R.id.backgroundSeekbar);
		ToggleButton classic = options.findViewById(R.id.classic_mode_button);
		assertEquals(30, foreground.getProgress());
		assertEquals(60, background.getProgress());
		assertTrue(classic.isChecked());
		assertEquals("Nature", text(options, R.id.music_text));

		// These changes reach the prefs only through the pause below, which is where the screen
		// saves on leaving.
		foreground.setProgress(75);
		background.setProgress(5);
		// The click turns the seeded classic mode off, hence the assertFalse after the pause.
		classic.performClick();
		// One step up from NATURE gives SERENITY, which is the style expected after saving.
		options.findViewById(R.id.music_increment_button).performClick();
		screen.pause();
		assertEquals(75, mPrefs.loadForegroundVolume());
		assertEquals(5, mPrefs.loadBackgroundVolume());
		assertFalse(mPrefs.loadClassicModePref());
		assertEquals(EMusicStyle.SERENITY, mPrefs.loadMusicStyle());
	}

	@Test
	public void chooseThemeOpensTheChooserAndTheVersionLabelShowsTheBuild() {
		Activity options = Robolectric.buildActivity(OptionsActivity.class).setup().get();
		// Only the prefix of the version label is fixed; the rest depends on the build, so
		// startsWith is used.
		assertTrue(text(options, R.id.textViewVersion).startsWith("v4.9.1-lite.31."));
		options.findViewById(R.id.chooseThemeButton).performClick();
		// Only the class of the started component is checked, not any extras.
		assertEquals(ThemeChooserActivity.class.getName(),
				shadowOf(options).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Clicks once and returns the label text shown after that single step.
	 */
	private static String step(Activity options, int buttonId, int textId) {
		options.findViewById(buttonId).performClick();
		return text(options, textId);
	}

	/**
	 * Casts the found view to TextView; a view id that is missing or of another type makes the
	 * test fail.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
