/*
 * Checks guided meditation sessions started from the menu and the long meditation download served
 * by a local MediaServer. setUp gives every clip a 60 s length and records each MediaPlayer
 * created, so playAndLeave can check the newest one from play through release. startApp copies a
 * fresh process: it drops the downloader singleton by reflection, runs RelaxApp.onCreate again,
 * and returns the new downloader. tearDown stops the downloader's retries and the server, so no
 * retrying work or open port reaches the next test. waitFor and splashGoesToMainMenu come from
 * SplashImageTest.
 */
package com.jaldarel.relax.meditation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.jaldarel.relax.splash.SplashImageTest.splashGoesToMainMenu;
import static com.jaldarel.relax.splash.SplashImageTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jaldarel.relax.EMeditationFile;
import com.jaldarel.relax.HttpMeditationDownload;
import com.jaldarel.relax.R;
import com.jaldarel.relax.RelaxApp;
import com.jaldarel.relax.exercise.ExerciseActivity;
import com.jaldarel.relax.meditation_menu.MeditationMenuActivity;
import com.jaldarel.relax.options.OptionsActivity;
import com.sun.management.UnixOperatingSystemMXBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.lang.reflect.Field;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import server.MediaServer;

/**
 * Guided meditation from the menu, and the long meditation's download from the media server
 * stand-in (stubs/server, started here on ports 443 and 80).
 */
@RunWith(RobolectricTestRunner.class)
public class MeditationTest {
	/**
	 * Filled in creation order, so the last entry is the player of the session just started.
	 */
	private final List<MediaPlayer> mPlayers = new ArrayList<>();
	private MediaServer mServer;
	private RelaxApp mApp;

	@Before
	public void setUp() {
		// The device's part: the clips' lengths.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> mPlayers.add(player));
		mApp = (RelaxApp) RuntimeEnvironment.getApplication();
		// Sets the meditation first-run flag to false before any activity reads it.
		mApp.getSharedPreferences("first_run.dat", 0).edit().putBoolean("first_run_meditation", false).commit();
	}

	@After
	public void tearDown() throws Exception {
		endProcess();
		// Only some tests start the server, and a test that stops it sets the field to null.
		if (mServer != null) mServer.stop();
	}

	/** Stops the download's retries and drops the downloader, as the end of the app's process. */
	private static void endProcess() throws Exception {
		// Pauses before dropping the instance, so the old downloader stops retrying and is not
		// left running beside the new one.
		HttpMeditationDownload.getInstance().pauseDownload();
		// Clears the private static instance, so the next getInstance call builds a new
		// downloader, as startApp relies on.
		Field instance = HttpMeditationDownload.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	/** A new start of the app: a new process has a new downloader, then RelaxApp.onCreate. */
	private HttpMeditationDownload startApp() throws Exception {
		endProcess();
		mApp.onCreate();
		return HttpMeditationDownload.getInstance();
	}

	private void setPaid() {
		mApp.getSharedPreferences("purchase.dat", 0).edit().putBoolean("purchased", true).commit();
	}

	/** Starts the session the button chooses, checks it plays, leaves it by back. */
	private DataSource playAndLeave(MeditationMenuActivity menu, int buttonId) {
		menu.findViewById(buttonId).performClick();
		// Runs the click's posted work, so the started intent is there to read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		assertEquals(MeditationActivity.class.getName(), intent.getComponent().getClassName());

		ActivityController<MeditationActivity> session = Robolectric.buildActivity(MeditationActivity.class, intent).setup();
		ShadowMediaPlayer player = shadowOf(mPlayers.get(mPlayers.size() - 1));
		assertTrue(player.isReallyPlaying());

		session.get().findViewById(R.id.back_button).performClick();
		assertTrue(session.get().isFinishing());
		// After destroy the player must reach END, that is, be released.
		session.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, player.getState());
		return player.getDataSource();
	}

	private static DataSource raw(int resId) {
		// A raw resource URI built from the package name and the resource id, in the form the
		// player's data source takes.
		return DataSource.toDataSource("android.resource://com.jaldarel.relax/" + resId);
	}

	private static byte[] served(EMeditationFile file) throws Exception {
		URI uri = URI.create(file.getHttpAddress());
		// Maps the download URL's host and path onto the server's file tree, giving the exact
		// bytes the app should have saved.
		return Files.readAllBytes(MediaServer.FILES.resolve(uri.getHost() + uri.getPath()));
	}

	@Test
	public void shortSessionPlaysInTheChosenLanguageAndBackStopsIt() {
		ActivityController<MeditationMenuActivity> menu = Robolectric.buildActivity(MeditationMenuActivity.class).setup();
		assertEquals(raw(R.raw.meditation_short_en), playAndLeave(menu.get(), R.id.short_session_button));

		// Options from the menu: the language after English is French.
		menu.get().findViewById(R.id.options_button).performClick();
		Intent intent = shadowOf(menu.get()).getNextStartedActivity();
		// The menu is paused and stopped while options are open, then restarted and resumed, so it
		// reads the new language on return.
		menu.pause().stop();
		ActivityController<OptionsActivity> options = Robolectric.buildActivity(OptionsActivity.class, intent).setup();
		options.get().findViewById(R.id.language_increment_button).performClick();
		options.pause().stop().destroy();

		menu.restart().resume();
		assertEquals(raw(R.raw.meditation_short_fr), playAndLeave(menu.get(), R.id.short_session_button));
	}

	@Test
	public void longMeditationDownloadsWithRetryThenPlaysAndIsNotFetchedAgain() throws Exception {
		setPaid();
		HttpMeditationDownload download = startApp(); // the stand-in is not running yet
		ActivityController<MeditationMenuActivity> menu = Robolectric.buildActivity(MeditationMenuActivity.class).setup();
		TextView text = menu.get().findViewById(R.id.download_progress);
		View longButton = menu.get().findViewById(R.id.long_session_button);
		assertEquals(View.VISIBLE, longButton.getVisibility());
		waitFor(() -> text.getText().toString().equals(mApp.getString(R.string.IAP_DISCONNECTED)));
		assertFalse(longButton.isEnabled());

		// An outage of some seconds: the retries hold no files open and never end the download.
		long openFiles = openFiles();
		long outageEnd = System.currentTimeMillis() + 5000;
		waitFor(() -> System.currentTimeMillis() > outageEnd);
		assertTrue(openFiles() + " open files, " + openFiles + " before", openFiles() < openFiles + 100);
		assertEquals(mApp.getString(R.string.IAP_DISCONNECTED), text.getText().toString());
		assertFalse(longButton.isEnabled());
		assertTrue(download.getInProgress());

		// The download retries until the stand-in answers; the menu shows its progress.
		mServer = MediaServer.start();
		// Keeps each distinct text shown while visible, in order. Progress can jump, so only the
		// first "0%" step is required.
		Set<String> shown = new LinkedHashSet<>();
		waitFor(() -> {
			if (text.getVisibility() == View.VISIBLE) shown.add(text.getText().toString());
			return longButton.isEnabled();
		});
		assertTrue(shown.toString(), shown.contains(mApp.getString(R.string.IAP_DOWNLOADING) + " 0%"));
		// The progress text is hidden once the download finishes, and the long session button is
		// enabled.
		assertEquals(View.INVISIBLE, text.getVisibility());
		File saved = new File(mApp.getFilesDir(), EMeditationFile.LONG_ENGLISH.getFileName());
		assertArrayEquals(served(EMeditationFile.LONG_ENGLISH), Files.readAllBytes(saved.toPath()));

		// The long session plays from the saved file's path, not from a raw resource.
		assertEquals(DataSource.toDataSource(saved.getPath()), playAndLeave(menu.get(), R.id.long_session_button));

		// A new start, with the stand-in gone, keeps the finished file and fetches nothing.
		mServer.stop();
		mServer = null;
		// The restart runs with the server gone. It finds the last download complete and starts no
		// new one.
		download = startApp();
		assertFalse(download.getInProgress());
		assertTrue(download.getLastDownloadComplete());
	}

	private static long openFiles() {
		// Needs a JVM whose operating system bean is the Unix one; the cast fails on others.
		return ((UnixOperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean()).getOpenFileDescriptorCount();
	}

	@Test
	public void paidStartWithTheServerDownGoesFromSplashToMainMenu() throws Exception {
		setPaid();
		HttpMeditationDownload download = startApp(); // no stand-in: the download keeps retrying
		// A download that keeps retrying must not stop the splash from reaching the main menu.
		splashGoesToMainMenu();
		assertTrue(download.getInProgress());
	}

	@Test
	public void breathingExercisePausesTheDownloadAndLeavingItResumes() throws Exception {
		setPaid();
		HttpMeditationDownload download = startApp(); // no stand-in: the download keeps retrying
		assertTrue(download.getInProgress());

		ActivityController<ExerciseActivity> exercise = Robolectric.buildActivity(ExerciseActivity.class).setup();
		// Opening the breathing exercise pauses the download, so waitFor sees it leave the
		// in-progress state.
		waitFor(() -> !download.getInProgress());
		assertTrue(download.getIsPaused());
		mServer = MediaServer.start();
		// Even with the server now answering, the paused download does not resume by itself.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(download.getInProgress());

		exercise.pause().stop().destroy();
		// Destroying the exercise resumes the download at once, and it then completes with the
		// served bytes.
		assertTrue(download.getInProgress());
		waitFor(download::getLastDownloadComplete);
		File saved = new File(mApp.getFilesDir(), EMeditationFile.LONG_ENGLISH.getFileName());
		assertArrayEquals(served(EMeditationFile.LONG_ENGLISH), Files.readAllBytes(saved.toPath()));
	}
}
