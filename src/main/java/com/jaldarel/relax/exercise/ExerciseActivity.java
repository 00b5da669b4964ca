/*
 * Hosts the preset breathing exercise, building View, Model, Controller and Interactor over the
 * exercise layout. While it lives the meditation download is paused, being resumed in onDestroy;
 * an interstitial ad is loaded; and analytics reports the activity start. On first use the
 * breathing help opens on top. A partial wake lock lets the session keep going with the screen
 * off: state is loaded in onResume only when the lock is free, and onPause stops, saves and
 * releases only while the screen is on.
 */
package com.jaldarel.relax.exercise;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.jaldarel.relax.HttpMeditationDownload;
import com.jaldarel.relax.IInteractor;
import com.jaldarel.relax.R;
import com.jaldarel.relax.RelaxApp;
import com.jaldarel.relax.help_breathing.HelpBreathingActivity;
import com.jaldarel.relax.objects.AdManager;

public final class ExerciseActivity extends Activity {
	private IController mController;
	private PowerManager mPowerManager;
	private PowerManager.WakeLock mWakeLock;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paused here and resumed in onDestroy, so the download is held for this activity's whole
		// life.
		HttpMeditationDownload.getInstance().pauseDownload();
		setContentView(R.layout.activity_exercise);
		AdManager.getInstance(this).loadInterstitial();
		((RelaxApp) getApplication()).getTracker(); // init tracker
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
		IView view = new View(this);
		IModel model = new Model(this);
		mController = new Controller(view, model);
		IInteractor interactor = new Interactor(mController);
		interactor.connectToActivity(this);
		// The help screen opens over this one, which stays underneath.
		if (((RelaxApp) getApplicationContext()).getFirstRunBreathing()) {
			Intent i = new Intent(this, HelpBreathingActivity.class);
			startActivity(i);
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		}
		mPowerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// No loadState in onCreate; the first onResume does it because the lock starts free.
		mWakeLock = mPowerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ExerciseActivity");
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// A screen-off pause leaves the lock held.
		if (mWakeLock.isHeld()) mWakeLock.release();
		HttpMeditationDownload.getInstance().resumeDownload();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!mWakeLock.isHeld()) {
			// A free lock means a fresh start or a return after a screen-on pause, so the session
			// is rebuilt.
			mWakeLock.acquire();
			mController.loadState();
		}
		// Loaded on every resume, not only after a screen-on pause.
		AdManager.getInstance(this).loadInterstitial();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// With the screen off the session and the lock are left alone so the exercise keeps going.
		if (mPowerManager.isScreenOn()) {
			mController.stopExercise();
			mController.saveState();
			mWakeLock.release();
		}
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
}
