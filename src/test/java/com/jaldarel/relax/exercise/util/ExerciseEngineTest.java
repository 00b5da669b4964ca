/*
 * Checks the breathing exercise's engine under Robolectric, where idleFor advances the main
 * looper's clock and runs whatever falls due. The manager tests build an ExerciseManager over two
 * fake Parts and a CircularQ of the exercise's phases. A listener appends each phase name and
 * "complete" to mEvents, so a whole run is compared as one string. The tests then end phases by
 * hand through the Parts. The other tests drive the arc and figure animations in 10 ms frames,
 * audio phases whose clips are given a fixed length, and the countdown timer.
 */
package com.jaldarel.relax.exercise.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.MatrixCursor;
import android.os.Looper;
import android.widget.ImageView;

import com.jaldarel.relax.R;
import com.jaldarel.relax.enums.EDuration;
import com.jaldarel.relax.enums.EMusicStyle;
import com.jaldarel.relax.enums.EPattern;
import com.jaldarel.relax.enums.EPhase;
import com.jaldarel.relax.enums.ETiming;
import com.jaldarel.relax.exercise.anim.AnimPhaseListener;
import com.jaldarel.relax.exercise.anim.Arc;
import com.jaldarel.relax.exercise.anim.AudioPhaseListener;
import com.jaldarel.relax.exercise.anim.IAnimManager;
import com.jaldarel.relax.exercise.anim.JoeAnimation;
import com.jaldarel.relax.exercise.media.AudioPhase;
import com.jaldarel.relax.exercise.media.FancyAudioPhase;
import com.jaldarel.relax.exercise.media.IAudioManager;
import com.jaldarel.relax.objects.CircularQ;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * The rules the breathing exercise rests on: phases, the finished flag, pause, and the timer.
 */
@RunWith(RobolectricTestRunner.class)
public class ExerciseEngineTest {

	/**
	 * The sound or the dial of an exercise; the test says when its phase ends.
	 */
	private static final class Part implements IAudioManager, IAnimManager {
		/**
		 * Set only if the manager registered this Part as its audio manager.
		 */
		private AudioPhaseListener mSound;
		/**
		 * Set only if the manager registered this Part as its animation manager; end() prefers it
		 * when both are set.
		 */
		private AnimPhaseListener mDial;
		/**
		 * True from startPhase until pause, stop or end; the pause test reads it to see that both
		 * parts went quiet.
		 */
		private boolean mIsPlaying = false;

		@Override public void setAudioPhaseListener(AudioPhaseListener l) { mSound = l; }
		@Override public void setAnimationListener(AnimPhaseListener l) { mDial = l; }
		@Override public void startPhase(EPhase phase) { mIsPlaying = true; }
		@Override public void pause() { mIsPlaying = false; }
		@Override public void stop() { mIsPlaying = false; }
		@Override public void prepare() { }
		@Override public boolean isPlaying() { return mIsPlaying; }

		/**
		 * Reports the end of the current phase through whichever listener the manager gave this
		 * Part, so the same class can stand for the sound or the dial.
		 */
		void end() {
			mIsPlaying = false;
			if (mDial != null) mDial.onAnimPhaseEnd();
			else mSound.onAudioPhaseCompletion();
		}
	}

	/**
	 * Two separate Parts, so the sound and the dial of one phase can be ended in either order.
	 */
	private final Part mSound = new Part();
	private final Part mDial = new Part();
	/**
	 * Each begun phase adds "NAME " and completion adds "complete ", so "INHALE RETAIN1 " means
	 * two phases began and nothing finished.
	 */
	private final StringBuilder mEvents = new StringBuilder();

	/**
	 * The phase queue is built from the exercise's phase list, so the manager cycles in that order
	 * and wraps to the first phase after the last.
	 */
	private IExerciseManager manager(IExercise exercise) {
		List<EPhase> phases = exercise.getPhaseList();
		IExerciseManager manager = new ExerciseManager(mSound, mDial,
				new CircularQ<EPhase>(phases.toArray(new EPhase[0])));
		manager.setPhaseListener(new ExerciseListener() {
			@Override public void onPhaseBegin(EPhase phase) { mEvents.append(phase).append(' '); }
			@Override public void onPhaseUpdate(int percentRemaining) { }
			@Override public void onExerciseComplete() { mEvents.append("complete "); }
		});
		return manager;
	}

	private static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * Runs the clock in frame-sized steps, so that animations move with it.
	 */
	private static void framesFor(long millis) {
		// Steps in 10 ms slices, so a span that is not a multiple of 10 is rounded up; 15 ms runs
		// two frames, or 20 ms.
		for (long t = 0; t < millis; t += 10) {
			idleFor(10);
		}
	}

	/**
	 * Counts the phase ends a dial part or a sound phase reports.
	 */
	private static final class Ends implements AnimPhaseListener, AudioPhaseListener {
		int mCount = 0;

		@Override public void onAnimPhaseEnd() { mCount++; }
		@Override public void onAnimPhaseUpdate(float completionFraction) { }
		@Override public void onAudioPhaseCompletion() { mCount++; }
	}

	/**
	 * Ends the current phase completely, since the manager moves on only once both parts have
	 * reported.
	 */
	private void endPhase() {
		mSound.end();
		mDial.end();
	}

	@Test
	public void countsAndPhaseOrderSkipZeroCounts() {
		// Pattern 1321 at timing 3 gives counts 3, 9, 6, 3, and these sum to the asserted total of
		// 21.
		IExercise guided = new Exercise(EDuration._5, EPattern._1321, ETiming._3);
		assertEquals(Arrays.asList(EPhase.INHALE, EPhase.RETAIN1, EPhase.EXHALE, EPhase.RETAIN2),
				guided.getPhaseList());
		assertEquals(Arrays.asList(3, 9, 6, 3), Arrays.asList(guided.getInhaleCount(),
				guided.getRetain1Count(), guided.getExhaleCount(), guided.getRetain2Count()));
		assertEquals(21, guided.getTotalCount());

		// A stored row with a zero retain1 count; the asserts show that RETAIN1 is then left out
		// of the phase list.
		MatrixCursor row = new MatrixCursor(new String[]{"_id", "duration", "pause_duration",
				"inhale_count", "retain1_count", "exhale_count", "retain2_count"});
		row.addRow(new Object[]{7, 10, 30, 4, 0, 4, 2});
		row.moveToFirst();
		IExercise custom = new Exercise(row);
		row.close();
		assertEquals(Arrays.asList(EPhase.INHALE, EPhase.EXHALE, EPhase.RETAIN2), custom.getPhaseList());
		assertEquals(Arrays.asList(7, 10, 30), Arrays.asList(custom.getDbId(), custom.getDuration(),
				custom.getPauseDuration()));

		// A phase ends when both its sound and its dial have ended, in either order.
		IExerciseManager manager = manager(new Exercise(EDuration._5, EPattern._12, ETiming._2));
		manager.start(0);
		// start(0) posts its work; idling for zero time runs it, and INHALE begins.
		idleFor(0);
		// The sound ends and then the dial ends INHALE, so EXHALE begins. The dial and then the
		// sound end EXHALE, and the two-phase cycle wraps back to INHALE.
		mSound.end();
		mDial.end();
		mDial.end();
		mSound.end();
		assertEquals("INHALE EXHALE INHALE ", mEvents.toString());
	}

	@Test
	public void finishedFlagWaitsForTheEndOfTheBreathCycle() {
		IExerciseManager manager = manager(new Exercise(EDuration._5, EPattern._112, ETiming._2));
		manager.start(0);
		idleFor(0);
		endPhase();
		// The flag is set during RETAIN1. The next end still begins EXHALE, and only the end of
		// EXHALE, the last phase of the cycle, gives "complete" in place of a new INHALE.
		manager.setFinishedFlag();
		endPhase();
		assertEquals("INHALE RETAIN1 EXHALE ", mEvents.toString());
		endPhase();
		assertEquals("INHALE RETAIN1 EXHALE complete ", mEvents.toString());
	}

	@Test
	public void pauseGoesBackToInhaleIgnoresLateEndsAndStartWaitsItsPause() {
		IExerciseManager manager = manager(new Exercise(EDuration._5, EPattern._112, ETiming._2));
		manager.start(0);
		idleFor(0);
		endPhase();
		manager.pause();
		assertFalse(mSound.isPlaying() || mDial.isPlaying());
		// Ends that arrive after the pause add no events, so RETAIN1 stays the last phase begun.
		endPhase();
		assertEquals("INHALE RETAIN1 ", mEvents.toString());

		// With start(5), nothing begins at 4990 ms and INHALE begins at 5000 ms. The argument is a
		// wait in seconds, and the exercise resumes from INHALE, not from RETAIN1.
		manager.start(5);
		idleFor(4990);
		assertEquals("INHALE RETAIN1 ", mEvents.toString());
		idleFor(10);
		assertEquals("INHALE RETAIN1 INHALE ", mEvents.toString());
	}

	@Test
	public void dialAndFigurePausedMidPhaseReportNoPhaseEnd() {
		// Frames follow the clock, as a display's vsync does.
		ShadowChoreographer.setPaused(true);
		Application app = RuntimeEnvironment.getApplication();
		Ends arcEnds = new Ends();
		// The arc is reset halfway, at 500 of its 1000 ms. A further second of idling reports no
		// end, so a reset cancels the pending phase end.
		Arc arc = new Arc(app);
		arc.setAnimationListener(arcEnds);
		arc.setAngles(-90, 0, 1000);
		arc.startAnimation();
		framesFor(500);
		arc.resetAnimation();

		idleFor(1000);
		assertEquals(0, arcEnds.mCount);
		// Each start of an exercise sets the angles again.
		arc.setAngles(-90, 0, 1000);
		arc.startAnimation();
		// A fresh run of 1100 ms of frames gives exactly one end.
		framesFor(1100);
		assertEquals(1, arcEnds.mCount);

		Ends figureEnds = new Ends();
		int[] frames = {R.drawable.log_1, R.drawable.log_2};
		JoeAnimation figure = new JoeAnimation(new ImageView(app), frames, new ImageView(app), frames);
		figure.setAnimationListener(figureEnds);
		figure.setDuration(1000);
		figure.start();
		framesFor(500);
		// The figure is paused at 500 of its 1000 ms. Another second of frames reports no end.
		figure.pause();
		framesFor(1000);
		assertEquals(0, figureEnds.mCount);
	}

	@Test
	public void soundPhasesEndOnTimeAfterPauseNotAfterStopAndOneCountPlaysItsClip() {
		Application app = RuntimeEnvironment.getApplication();
		// Every clip the shadow player opens reports a length of 1250 ms.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1250, 0));
		// 2 s: the fade-out starts at 1.4 s and ends the phase at 2 s.
		Ends ends = new Ends();
		AudioPhase phase = new AudioPhase(app, R.raw.ambient_inhale_loop, 2, 80);
		phase.setAudioPhaseListener(ends);
		phase.startAudioPhase();
		idleFor(1000);
		// Paused at 1000 ms and started again. No end comes 1300 ms after the restart, and one has
		// come by 2000 ms, so the phase times its span again from the restart.
		phase.pause();
		phase.startAudioPhase();
		idleFor(1300);
		assertEquals(0, ends.mCount);
		idleFor(700);
		assertEquals(1, ends.mCount);

		AudioPhase stopped = new AudioPhase(app, R.raw.ambient_inhale_loop, 2, 80);
		stopped.setAudioPhaseListener(ends);
		stopped.startAudioPhase();
		idleFor(500);
		// After stop, 2000 ms more idling leaves the count at 1, so a stopped phase never reports
		// its end.
		stopped.stop();
		assertFalse(stopped.isPlaying());
		idleFor(2000);
		assertEquals(1, ends.mCount);

		// A one-count phase plays its clip at once and reports its end once the 1250 ms clip has
		// run, taking the count to 2.
		FancyAudioPhase oneCount = new FancyAudioPhase(app, EMusicStyle.AMBIENT, EPhase.INHALE, 1, 80);
		oneCount.setAudioPhaseListener(ends);
		oneCount.startAudioPhase();
		assertTrue(oneCount.isPlaying());
		idleFor(1250);
		assertEquals(2, ends.mCount);
	}

	@Test
	public void timerCountsDownTriggersPerExerciseAndStandsFullWhenFinished() {
		final StringBuilder calls = new StringBuilder();
		TimerTextView timer = new TimerTextView(RuntimeEnvironment.getApplication());
		timer.setTimerTextViewListener(new TimerTextViewListener() {
			@Override public void onTimerTrigger() { calls.append("trigger "); }
			@Override public void onTimerTextViewFinish() { calls.append("finish "); }
		});
		// Entries of 1 and 2 show as 3:00. A trigger falls due when the first entry's minute has
		// elapsed, and finish falls due at 0:00.
		timer.setTimer(Arrays.asList(1, 2));
		assertEquals("3:00", timer.getText().toString());
		timer.start();
		idleFor(30000);
		assertEquals("2:30", timer.getText().toString());
		// getTimeRemaining reads 3 at 2:30 and 2 just after the trigger, so it does not follow the
		// text second by second.
		assertEquals(3, timer.getTimeRemaining());

		// The 10 s spent paused is not counted. Running time reaches 59 s with no trigger and 60 s
		// with the trigger.
		timer.pause();
		idleFor(10000);
		assertEquals("2:30", timer.getText().toString());

		timer.start();
		idleFor(29000);
		assertEquals("", calls.toString());
		idleFor(1000);
		assertEquals("trigger ", calls.toString());
		assertEquals(2, timer.getTimeRemaining());
		// Another 125 s covers the last 120 s. The text stops at 0:00, finish is called once, and
		// the remaining time reads the full 3 again.
		idleFor(125000);
		assertEquals("0:00", timer.getText().toString());
		assertEquals("trigger finish ", calls.toString());
		assertEquals(3, timer.getTimeRemaining());
	}
}
