/*
 * Mediates between an IView and an IModel for a breathing session made of one or more exercise
 * managers played in turn. loadState pulls the manager queue, pause queue, theme, animation style
 * and durations from the model and pushes them into the view; it must run before play, pause, stop
 * or finish, since those use the queue. Managers report back through ExerciseListener: phase
 * starts and progress go to the view, and each completion drops the head manager and starts the
 * next. Button handlers drive the head manager and the view's timer and send analytics events to
 * the view's tracker.
 */
package com.jaldarel.relax.exercise;

import com.google.android.gms.analytics.HitBuilders;
import com.jaldarel.relax.enums.EPhase;
import com.jaldarel.relax.enums.IAnimStyle;
import com.jaldarel.relax.exercise.util.ExerciseListener;
import com.jaldarel.relax.exercise.util.IExerciseManager;

import java.util.Queue;

final class Controller implements IController, ExerciseListener {
	private IView mView;
	private IModel mModel;
	/**
	 * Head is the running exercise; stopExercise empties it, so loadState must refill it before
	 * the next play.
	 */
	private Queue<IExerciseManager> mExerciseQueue = null;
	/**
	 * One pause per exercise, polled once at each transition between managers.
	 */
	private Queue<Integer> mPauseQueue = null;

	Controller(IView view, IModel model) {
		mView = view;
		// Registers on the view so the view can call back into this controller.
		mView.setController(this);
		mModel = model;
	}
	
	@Override
	public void loadState() {
		mExerciseQueue = mModel.loadManagerQueue();
		for (IExerciseManager exerciseManager : mExerciseQueue) {
			// Every queued manager reports phases, progress and completion back to this
			// controller.
			exerciseManager.setPhaseListener(this);
		}
		// Only the first manager is prepared here; later ones are started directly from
		// onExerciseComplete.
		mExerciseQueue.peek().prepare();
		mPauseQueue = mModel.loadPauseQueue();
		IAnimStyle animStyle = mModel.loadAnimStyle();
		mView.setTheme(mModel.loadTheme(), animStyle);
		mView.setAnimationStyle(animStyle);
		mView.setDuration(mModel.loadDurationList());
	}

	@Override
	public void onBackButtonClick() {
		mView.resumePreviousView();
	}

	@Override
	public void onPlayButtonClick() {
		mView.getTracker().send(new HitBuilders.EventBuilder()
				.setCategory("Breathing")
				.setAction("Play")
				.setValue(mView.getTimeRemaining())
				.build());
		// Starts the head manager with 0, the same argument that later managers take from the
		// pause queue.
		mExerciseQueue.peek().start(0);
		mView.startTimer();
		mView.onExercisePlay();
	}

	@Override
	public void stopExercise() {
		for (IExerciseManager exerciseManager : mExerciseQueue) {
			exerciseManager.stop();
		}
		// After clearing, play would find no manager until loadState runs again, which the
		// activities do in onResume.
		mExerciseQueue.clear();
		mView.pauseTimer();
		// Any exception from the tracker is ignored, so stopExercise still finishes after the
		// managers and timer are stopped.
		try {
			mView.getTracker().send(new HitBuilders.EventBuilder()
					.setCategory("Breathing")
					.setAction("Stop")
					.setValue(mView.getTimeRemaining())
					.build());
		} catch (Exception e) {
		}
	}
	
	@Override
	public void finishExercise() {
		// Marks only the head manager; nothing is stopped here.
		mExerciseQueue.peek().setFinishedFlag();
	}
	
	@Override
	public void onPhaseUpdate(int percentRemaining) {
		mView.setProgressBarPercent(percentRemaining);
	}

	@Override
	public void onPauseButtonClick() {
		mExerciseQueue.peek().pause();
		// The displayed phase is reset to INHALE while paused.
		mView.setPhase(EPhase.INHALE);
		mView.pauseTimer();
		mView.onExercisePause();
		mView.getTracker().send(new HitBuilders.EventBuilder()
				.setCategory("Breathing")
				.setAction("Pause")
				.setValue(mView.getTimeRemaining())
				.build());
	}

	@Override
	public void onPhaseBegin(EPhase phase) {
		mView.setPhase(phase);
	}
	
	@Override
	public void onExerciseComplete() {
		// The finished head is removed and stopped before the next one is examined. Example with
		// three managers and pauses [10, 20, 30]: finishing the first starts the second with 10,
		// finishing the second starts the third with 20, and 30 is never read.
		mExerciseQueue.poll().stop();
		if (mExerciseQueue.peek() != null) {
			mExerciseQueue.peek().start(mPauseQueue.poll());
			return;
		}
		// These steps run after the last exercise only.
		mView.hidePlayButtons();
		mView.hideTitle();
		// Passing 0 remaining makes the model count the whole length as done.
		mModel.updateLog(0);
		mView.getTracker().send(new HitBuilders.EventBuilder()
				.setCategory("Breathing")
				.setAction("Completed")
				.build());
		mView.displayEndMessage();
	}

	@Override
	public void onTransparencySliderChange(int progress) {
		// Divides by 100, so slider progress 40 gives alpha 0.4.
		mView.setJoeTransparency(progress / 100.0f);
	}
	
	@Override
	public void saveState() {
		// Logs the time still left so the model records only the part done.
		mModel.updateLog(mView.getTimeRemaining());
	}
	
	@Override
	public void onHelpButtonClick() {
		mView.showHelp();
	}

	@Override
	public void onHomeClick() {
		mView.goHome();
	}

	@Override
	public void onLogClick() {
		mView.viewLog();
	}
}
