/*
 * Hosts a user-built exercise set named by the launching intent's "name" extra, wiring View,
 * CustomModel, Controller and Interactor over the exercise layout. A partial wake lock lets the
 * session run with the screen off: onResume acquires it and reloads state only when it is not
 * already held, and onPause stops, saves and releases only while the screen is on.
 */
package com.jaldarel.relax.exercise;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;

import com.jaldarel.relax.IInteractor;
import com.jaldarel.relax.R;

public final class CustomExerciseActivity extends Activity {
	private IController mController;
	private PowerManager mPowerManager;
	private PowerManager.WakeLock mWakeLock;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exercise);
		IView view = new View(this);
		CustomModel model = new CustomModel(this);
		
		Bundle extras = getIntent().getExtras();
	    String setName = extras.getString("name");
		// The set name must be in place before the controller loads state, because every model
		// query filters by it.
		model.setSetName(setName);
		
		mController = new Controller(view, model);
		IInteractor interactor = new Interactor(mController);
		interactor.connectToActivity(this);
		mPowerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// Created here but acquired only in onResume.
		mWakeLock = mPowerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "CustomExerciseActivity");
		mController.loadState();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// A free lock means a fresh start or a return after a screen-on pause, so the set is
		// reloaded into the controller.
		if (!mWakeLock.isHeld()) {
			mWakeLock.acquire();
			mController.loadState();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// With the screen off the session keeps running and the lock stays held.
		if (mPowerManager.isScreenOn()) {
			mController.stopExercise();
			mController.saveState();
			mWakeLock.release();
		}
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A screen-off pause leaves the lock held.
		if (mWakeLock.isHeld()) mWakeLock.release();
	}

}
