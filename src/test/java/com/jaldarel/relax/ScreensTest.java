/*
 * Checks the app's screens through Robolectric by clicking buttons, taking the intent each click
 * starts, and building the target activity from that intent. On each screen it checks the texts,
 * the asset font and which theme drawable fills the background. The main() and setup1() helpers
 * clear first-run flags and save THEME7 before they build anything, so every screen after them
 * should show theme_7. The tests share the application and the static RelaxApp.AdLastRun, and each
 * test that depends on the ad wait sets that field itself.
 */
package com.jaldarel.relax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jaldarel.relax.enums.EDifficulty;
import com.jaldarel.relax.enums.ETheme;
import com.jaldarel.relax.help_breathing.HelpBreathingActivity;
import com.jaldarel.relax.help_meditation.HelpMeditationActivity;
import com.jaldarel.relax.instructions.InstructionsActivity;
import com.jaldarel.relax.log.LogActivity;
import com.jaldarel.relax.main.MainActivity;
import com.jaldarel.relax.meditation_menu.MeditationMenuActivity;
import com.jaldarel.relax.options.OptionsActivity;
import com.jaldarel.relax.setup1.Setup1Activity;
import com.jaldarel.relax.setup2.Setup2Activity;
import com.jaldarel.relax.splash.SplashActivity;
import com.jaldarel.relax.theme_chooser.ThemeChooserActivity;
import com.jaldarel.relax.exercise.ExerciseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.Date;

/** The start, and every screen of the code opened from its button with its texts, font and theme. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	/**
	 * The cast needs the test application to be a RelaxApp; it gives the tests the first-run
	 * flags.
	 */
	private final RelaxApp mApp = (RelaxApp) RuntimeEnvironment.getApplication();

	@Test
	@Config(qualifiers = "fr")
	public void firstStartGoesFromSplashToMainMenuWithThemeChooserOnTop() throws Exception {
		// Setting the last ad time to the epoch makes the check at 157 meaningful: that check
		// passes only if startup moves the time to the present.
		RelaxApp.AdLastRun = new Date(0);
		Intent launch = mApp.getPackageManager().getLaunchIntentForPackage(mApp.getPackageName());
		// The manifest's launcher activity must be the splash screen.
		assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
		Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		Intent main = null;
		// This allows up to 200 rounds of 50 ms, about ten seconds of real time, and stops at the
		// first activity the splash starts.
		for (int i = 0; i < 200 && main == null; i++) { // the splash image request fails here
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			main = shadowOf(splash).getNextStartedActivity();
		}
		assertTrue(splash.isFinishing());
		Activity menu = Robolectric.buildActivity(MainActivity.class, main).setup().get();
		// On a first run the menu starts the theme chooser at once. The intent is taken from the
		// menu's own queue of started activities.
		assertEquals(ThemeChooserActivity.class.getName(),
				shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		// the device language is taken on the first run; the ad wait starts now
		assertEquals("Respiration", text(menu, R.id.begin_button));
		// "Under a minute old" shows that startup reset AdLastRun from the epoch to the present.
		assertTrue(new Date().getTime() - RelaxApp.AdLastRun.getTime() < 60000);
		// After one menu start the first-run flag is already cleared.
		assertFalse(mApp.getFirstRun());

		Activity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A second menu, built with the flag cleared, starts no theme chooser.
		assertNull(shadowOf(again).getNextStartedActivity());
	}

	@Test
	public void themeChooserShowsNineThemesAndSavesTheTappedOne() {
		new OptionsPrefs(mApp).saveTheme(ETheme.THEME5);
		Activity chooser = Robolectric.buildActivity(ThemeChooserActivity.class).setup().get();
		// The saved THEME5 must already be the chooser's background before any tap.
		assertThemed(chooser, R.drawable.theme_5);
		ListView list = chooser.findViewById(R.id.themeList);
		assertEquals(9, list.getAdapter().getCount());
		// Position 2 is the third entry of the list, so the theme saved is THEME3.
		list.performItemClick(null, 2, 2);
		assertEquals(ETheme.THEME3, new OptionsPrefs(mApp).loadTheme());
		assertTrue(chooser.isFinishing());
	}

	@Test
	public void mainMenuOpensBreathingSetup() {
		Activity main = main();
		assertThemed(main, R.drawable.theme_7);
		Activity setup1 = open(main, R.id.begin_button, Setup1Activity.class);
		assertEquals(mApp.getString(R.string.EXERCISE_LEVEL_BEGINNER), text(setup1, R.id.beginner_button2));
		assertFont(setup1, R.id.beginner_button2);
		assertThemed(setup1, R.drawable.theme_7);
	}

	@Test
	public void setup1SavesTheLevelAndOpensSetup2() {
		Activity setup1 = setup1();
		// No purchase is recorded in this test, so the paid group must stay gone.
		assertEquals(View.GONE, setup1.findViewById(R.id.paid_viewgroup).getVisibility());
		Activity setup2 = open(setup1, R.id.beginner_button2, Setup2Activity.class);
		// The level tapped is saved before setup 2 opens.
		assertEquals(EDifficulty.BEGINNER, new ExercisePrefs(mApp).loadDifficulty());
		assertEquals(mApp.getString(R.string.EXERCISE_GUIDED_LEVEL_1), text(setup2, R.id.titleLevel1));
		assertFont(setup2, R.id.titleLevel1);
		assertThemed(setup2, R.drawable.theme_7);
	}

	@Test
	public void setup1OpensBreathingHelpAndPurchase() {
		Activity help = open(setup1(), R.id.help_button, HelpBreathingActivity.class);
		assertTrue(text(help, R.id.textView).length() > 0);
		assertFont(help, R.id.textView);
		assertThemed(help, R.drawable.theme_7);

		// setup1() builds a fresh main menu and setup 1 for the purchase check.
		Activity purchase = open(setup1(), R.id.buyFullVersion, PurchaseActivity.class);
		assertTrue(text(purchase, R.id.textViewTitle).length() > 0);
		assertFont(purchase, R.id.textViewTitle);
		assertThemed(purchase, R.drawable.theme_7);
	}

	@Test
	public void mainMenuQuickStartOpensTheExercise() {
		Activity exercise = open(main(), R.id.quick_start_button, ExerciseActivity.class);
		assertTrue(text(exercise, R.id.timer_textView).length() > 0);
		assertFont(exercise, R.id.timer_textView);
		assertThemed(exercise, R.drawable.theme_7);
	}

	@Test
	public void quickStartShowsAnAdFirstOnceTheWaitIsOverAndSendsItsEvent() {
		// This clears the breathing first-run flag, so quick start does not go through the help
		// screen.
		mApp.setFirstRunBreathing(false);
		// A last ad time of now means the wait is not over, so the click must start the exercise
		// directly.
		RelaxApp.AdLastRun = new Date();
		Activity main = main();
		main.findViewById(R.id.quick_start_button).performClick();
		assertNotNull(shadowOf(main).getNextStartedActivity());

		// A last ad time at the epoch means the wait is over. The click then shows an ad and
		// starts nothing yet.
		RelaxApp.AdLastRun = new Date(0);
		main.findViewById(R.id.quick_start_button).performClick();
		assertNull(shadowOf(main).getNextStartedActivity());
		// Showing the ad resets AdLastRun to the present.
		assertTrue(new Date().getTime() - RelaxApp.AdLastRun.getTime() < 60000);
		shadowOf(Looper.getMainLooper()).idle(); // the person closes the ad
		// The exercise starts only after the ad closes.
		assertEquals(ExerciseActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		boolean sent = false;
		// The event is looked for in Robolectric's captured log under the "GAv4" tag. The OR over
		// all entries makes any single matching message enough.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GAv4")) {
			sent |= item.msg.contains("Do Quick Start");
		}
		assertTrue(sent);
	}

	@Test
	public void mainMenuOpensLogOptionsAndInstructions() {
		Activity log = open(main(), R.id.log_button, LogActivity.class);
		// The log screen must show its tableModern table.
		assertEquals(View.VISIBLE, log.findViewById(R.id.tableModern).getVisibility());
		assertThemed(log, R.drawable.theme_7);

		Activity options = open(main(), R.id.options_button, OptionsActivity.class);
		// With nothing saved in the options, the music line must read the ambient style.
		assertEquals(mApp.getString(R.string.MUSIC_STYLE_AMBIENT), text(options, R.id.music_text));
		assertFont(options, R.id.music_text);
		assertThemed(options, R.drawable.theme_7);

		Activity instructions = open(main(), R.id.instructions_button, InstructionsActivity.class);
		assertTrue(text(instructions, R.id.textView).length() > 0);
		assertFont(instructions, R.id.textView);
		assertThemed(instructions, R.drawable.theme_7);
	}

	@Test
	public void mainMenuOpensMeditationMenuAndItsHelp() {
		// This clears the meditation first-run flag, so the button opens the menu and not the help
		// screen.
		mApp.setFirstRunMeditation(false);
		Activity menu = open(main(), R.id.meditation_button, MeditationMenuActivity.class);
		assertTrue(text(menu, R.id.short_session_button).length() > 0);
		assertThemed(menu, R.drawable.theme_7);

		Activity help = open(menu, R.id.help_button, HelpMeditationActivity.class);
		assertTrue(text(help, R.id.textView).length() > 0);
		assertFont(help, R.id.textView);
		assertThemed(help, R.drawable.theme_7);
	}

	@Test
	public void firstRunHelpShowsCloseAndClosingClearsTheFlag() {
		// The breathing first-run flag is left set here, so setup 1 starts the help screen as soon
		// as it is created.
		Activity setup1 = Robolectric.buildActivity(Setup1Activity.class).setup().get();
		Intent intent = shadowOf(setup1).getNextStartedActivity();
		assertEquals(HelpBreathingActivity.class.getName(), intent.getComponent().getClassName());
		Activity help = Robolectric.buildActivity(HelpBreathingActivity.class, intent).setup().get();
		assertEquals(View.VISIBLE, help.findViewById(R.id.close_button).getVisibility());
		// assertNotEquals passes for either GONE or INVISIBLE.
		assertNotEquals(View.VISIBLE, help.findViewById(R.id.back_button).getVisibility());
		// Closing the help screen must both clear the flag and finish the screen.
		help.findViewById(R.id.close_button).performClick();
		assertFalse(mApp.getFirstRunBreathing());
		assertTrue(help.isFinishing());
	}

	/**
	 * The flag and the theme are saved before the build, because the screens below are expected to
	 * show them right away.
	 */
	private Activity main() {
		mApp.setFirstRun(false);
		new OptionsPrefs(mApp).saveTheme(ETheme.THEME7);
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private Activity setup1() {
		mApp.setFirstRunBreathing(false);
		return open(main(), R.id.begin_button, Setup1Activity.class);
	}

	/**
	 * The target is built from the intent that was actually started, so its extras reach the new
	 * screen. If the click starts nothing, the intent is null and the test fails on it.
	 */
	private static <T extends Activity> T open(Activity from, int buttonId, Class<T> screen) {
		from.findViewById(buttonId).performClick();
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/**
	 * The cast fails the test if the id does not name a TextView.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void assertFont(Activity activity, int id) {
		// The check passes only if the view's typeface equals one made from the same asset path.
		Typeface font = Typeface.createFromAsset(activity.getAssets(), "fonts/JosefinSans-Regular.ttf");
		assertEquals(font, ((TextView) activity.findViewById(id)).getTypeface());
	}

	private static void assertThemed(Activity activity, int drawableId) {
		// Every checked screen needs an ImageView with id background that holds a drawable.
		ImageView background = activity.findViewById(R.id.background);
		assertNotNull(background.getDrawable());
		// getCreatedFromResId names the resource the drawable was loaded from, so this checks
		// which theme image was chosen, not its pixels.
		assertEquals(drawableId, shadowOf(background.getDrawable()).getCreatedFromResId());
	}
}
