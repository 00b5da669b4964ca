package com.jaldarel.relax.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jaldarel.relax.ExercisePrefs;
import com.jaldarel.relax.R;
import com.jaldarel.relax.RelaxApp;
import com.jaldarel.relax.enums.EDifficulty;
import com.jaldarel.relax.objects.ExerciseDbAdapter;
import com.jaldarel.relax.objects.LogPrefs;
import com.jaldarel.relax.objects.SetDbAdapter;
import com.jaldarel.relax.setup2.Setup2Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPausedSystemClock;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * The breathing exercise as a person uses it, on a device whose clips have lengths and whose audio
 * threads keep time with the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ExerciseActivityTest {

	/**
	 * The device's part. Each clip gets a length. Each audio thread (AudioAsyncTask) takes turns
	 * with the main thread: it runs up to its next SystemClock.sleep, which moves the clock on,
	 * then the main looper runs what is due; with no audio thread the main looper moves the clock
	 * 10 ms. One thread runs at a time, so runs repeat exactly.
	 */
	private static final class Device implements Executor {
		private final Object mLock = new Object();
		private final List<Thread> mParked = new ArrayList<Thread>();
		private Thread mTurn = null;

		Device() throws Exception {
			for (Field f : R.raw.class.getFields()) {
				int length = f.getName().endsWith("background_loop") ? 8000 : 3000;
				ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.jaldarel.relax/"
						+ f.getInt(null)), new ShadowMediaPlayer.MediaInfo(length, 0));
			}
			// Frames follow the clock, as a display's vsync does.
			ShadowChoreographer.setPaused(true);
			ShadowPausedAsyncTask.overrideExecutor(this);
			// The clock's listeners are not public; this one lets an audio thread wait for its turn.
			Class<?> listener = Class.forName(ShadowPausedSystemClock.class.getName() + "$Listener");
			Method add = ShadowPausedSystemClock.class.getDeclaredMethod("addListener", listener);
			add.setAccessible(true);
			add.invoke(null, Proxy.newProxyInstance(listener.getClassLoader(), new Class<?>[]{listener},
					(proxy, method, args) -> {
						park();
						return null;
					}));
		}

		@Override
		public void execute(Runnable task) {
			Thread thread = new Thread(() -> {
				try {
					task.run();
				} finally {
					synchronized (mLock) {
						mTurn = null;
						mLock.notifyAll();
					}
				}
			});
			thread.setDaemon(true);
			synchronized (mLock) {
				mTurn = thread;
				thread.start();
				awaitTurnOf(null);
			}
		}

		/**
		 * Called as the clock moves on; an audio thread waits there for its next turn.
		 */
		private void park() {
			Thread me = Thread.currentThread();
			synchronized (mLock) {
				if (mTurn != me) return;
				mParked.add(me);
				mTurn = null;
				mLock.notifyAll();
				awaitTurnOf(me);
			}
		}

		private void awaitTurnOf(Thread thread) {
			while (mTurn != thread) {
				try {
					mLock.wait();
				} catch (InterruptedException e) {
					// AsyncTask.cancel(true) interrupts; the task sees it is cancelled on its turn.
				}
			}
		}

		void advance(long millis) {
			long end = SystemClock.uptimeMillis() + millis;
			while (SystemClock.uptimeMillis() < end) {
				List<Thread> parked;
				synchronized (mLock) {
					parked = new ArrayList<Thread>(mParked);
					mParked.clear();
					for (Thread thread : parked) {
						mTurn = thread;
						mLock.notifyAll();
						awaitTurnOf(null);
					}
				}
				if (parked.isEmpty()) {
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
				} else {
					shadowOf(Looper.getMainLooper()).idle();
				}
			}
		}
	}

	private Device mDevice;
	private final List<MediaPlayer> mPlayers = new ArrayList<MediaPlayer>();
	private ActivityController<? extends Activity> mScreen;

	@Before
	public void setUp() throws Exception {
		mDevice = new Device();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> mPlayers.add(player));
		((RelaxApp) RuntimeEnvironment.getApplication()).setFirstRunBreathing(false);
	}

	/**
	 * Setup 1's Beginner, setup 2's 5 minutes (its default) and level 2: pattern 1:1:2, timing 2.
	 */
	private Activity quickStart() {
		new ExercisePrefs(RuntimeEnvironment.getApplication()).saveDifficulty(EDifficulty.BEGINNER);
		Setup2Activity setup2 = Robolectric.buildActivity(Setup2Activity.class).setup().get();
		click(setup2, R.id.sectionLevel2);
		Intent intent = shadowOf(setup2).getNextStartedActivity();
		mScreen = Robolectric.buildActivity(ExerciseActivity.class, intent).setup();
		return mScreen.get();
	}

	private void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		mDevice.advance(10);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static boolean shown(Activity activity, int id) {
		return activity.findViewById(id).getVisibility() == android.view.View.VISIBLE;
	}

	private static float sweep(Activity activity, int arcId) {
		return ReflectionHelpers.getField(activity.findViewById(arcId), "mSweepAngle");
	}

	/**
	 * How many arcs the view draws: its wedge, then its outline.
	 */
	private static int arcsDrawn(Activity activity, int arcId) {
		int[] count = {0};
		activity.findViewById(arcId).draw(new Canvas() {
			@Override
			public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
				count[0]++;
			}
		});
		return count[0];
	}

	/**
	 * The clips now sounding, by resource name and volume.
	 */
	private String sounding() {
		StringBuilder names = new StringBuilder();
		for (MediaPlayer player : mPlayers) {
			if (shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED) {
				names.append(RuntimeEnvironment.getApplication().getResources()
						.getResourceEntryName(shadowOf(player).getSourceResId()))
						.append('@').append(shadowOf(player).getLeftVolume()).append(' ');
			}
		}
		return names.toString();
	}

	private static int logged() {
		return new LogPrefs(RuntimeEnvironment.getApplication()).getInt("_112_2");
	}

	@Test
	public void quickStartPlaysPhasesWithDialSoundAndTimerAndPauseShowsInhale() {
		Activity exercise = quickStart();
		assertEquals("5:00", text(exercise, R.id.timer_textView));
		click(exercise, R.id.play_button);
		assertEquals(exercise.getString(R.string.EXERCISE_PHASE_INHALE), text(exercise, R.id.title));
		assertTrue(shown(exercise, R.id.pause_button) && !shown(exercise, R.id.play_button));

		// Inhale: 1 x 2 counts of 1.25 s, a quarter of the 8-count cycle; retain 2, exhale 4 counts.
		mDevice.advance(1240);
		assertEquals(45f, sweep(exercise, R.id.inhale_arc), 3f);
		assertEquals(50, ((ProgressBar) exercise.findViewById(R.id.progressBar)).getProgress(), 3);
		assertEquals("4:59", text(exercise, R.id.timer_textView));
		// The chosen style at the chosen volumes: background 80 (faded in), phases 50.
		assertTrue(sounding().contains("ambient_background_loop@0.8"));
		assertTrue(sounding().contains("ambient_inhale_short_fadeout@0.5"));

		mDevice.advance(2500);
		assertEquals(exercise.getString(R.string.EXERCISE_PHASE_RETAIN), text(exercise, R.id.title));
		assertEquals(90f, sweep(exercise, R.id.inhale_arc), 0f);
		assertTrue(sounding().contains("ambient_retain_"));
		mDevice.advance(3750);
		assertEquals(exercise.getString(R.string.EXERCISE_PHASE_EXHALE), text(exercise, R.id.title));
		// The 8 s background clip: its twin starts 600 ms before its end, then it alone goes on.
		assertEquals(3, sounding().split("background_loop").length);
		mDevice.advance(3750);
		assertEquals(exercise.getString(R.string.EXERCISE_PHASE_INHALE), text(exercise, R.id.title));
		assertEquals(2, sounding().split("background_loop").length);
		assertEquals(0f, sweep(exercise, R.id.exhale_arc), 0f);
		mDevice.advance(2500);
		assertEquals(exercise.getString(R.string.EXERCISE_PHASE_RETAIN), text(exercise, R.id.title));

		click(exercise, R.id.pause_button);
		assertEquals(exercise.getString(R.string.EXERCISE_PHASE_INHALE), text(exercise, R.id.title));
		assertTrue(shown(exercise, R.id.play_button) && !shown(exercise, R.id.pause_button));
		assertEquals(0, ((ProgressBar) exercise.findViewById(R.id.progressBar)).getProgress());
		String held = text(exercise, R.id.timer_textView);
		mDevice.advance(3000);
		assertEquals(held, text(exercise, R.id.timer_textView));
		assertEquals("", sounding());
	}

	@Test
	public void timeUpEndsTheBreathCycleShowsCompletedAndLogsFiveMinutes() {
		Activity exercise = quickStart();
		click(exercise, R.id.play_button);
		mDevice.advance(300000);
		assertEquals("0:00", text(exercise, R.id.timer_textView));
		mDevice.advance(10000);
		assertTrue(shown(exercise, R.id.textViewMessage));
		assertFalse(shown(exercise, R.id.dial) || shown(exercise, R.id.play_button));
		// It ended with the cycle: the exhale (half the dial) ran to its end.
		assertEquals(exercise.getString(R.string.EXERCISE_PHASE_EXHALE), text(exercise, R.id.title));
		assertEquals(180f, sweep(exercise, R.id.exhale_arc), 0f);
		assertEquals(5, logged());
		assertEquals("", sounding());

		mScreen.pause();
		assertEquals(5, logged());
	}

	@Test
	public void leavingARunningExerciseAddsOnlyTheMinutesDone() {
		Activity exercise = quickStart();
		click(exercise, R.id.play_button);
		mDevice.advance(90000);
		mScreen.pause().stop();
		assertEquals(1, logged());
		mDevice.advance(20);
		assertEquals("", sounding());

		mScreen.restart().start().resume();
		assertEquals("5:00", text(exercise, R.id.timer_textView));
	}

	@Test
	public void customSetRunsTheSecondExerciseAfterTheFirstOnesPause() {
		SetDbAdapter sets = new SetDbAdapter(RuntimeEnvironment.getApplication());
		ExerciseDbAdapter exercises = new ExerciseDbAdapter(RuntimeEnvironment.getApplication());
		sets.open();
		exercises.open();
		sets.create("Calm");
		// 2:-:2:- for 1 minute then a 5 s pause; 1:1:1:1 for 1 minute.
		sets.addExercise("Calm", (int) exercises.create(1, 5, 2, 0, 2, 0));
		sets.addExercise("Calm", (int) exercises.create(1, 0, 1, 1, 1, 1));
		exercises.close();
		sets.close();

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomExerciseActivity.class)
				.putExtra("name", "Calm");
		mScreen = Robolectric.buildActivity(CustomExerciseActivity.class, intent).setup();
		Activity exercise = mScreen.get();
		assertEquals("2:00", text(exercise, R.id.timer_textView));
		click(exercise, R.id.play_button);

		// The first exercise ends with its breath cycle after a minute, pauses 5 s, then the second
		// one shows the retain phase the first lacks 1.25 s into its cycle.
		String retain = exercise.getString(R.string.EXERCISE_PHASE_RETAIN);
		long waited = 0;
		while (!retain.equals(text(exercise, R.id.title))) {
			mDevice.advance(100);
			waited += 100;
			assertFalse(shown(exercise, R.id.textViewMessage));
		}
		assertTrue(waited > 66000 && waited < 72000);
		// 1:1:1:1 gives the exhale arc a start angle of 90 and a sweep of 90: its outline shows.
		assertEquals(2, arcsDrawn(exercise, R.id.exhale_arc));
		assertTrue(shown(exercise, R.id.dial) && shown(exercise, R.id.pause_button));

		mDevice.advance(62000);
		assertTrue(shown(exercise, R.id.textViewMessage));
		assertEquals("", sounding());
	}
}
