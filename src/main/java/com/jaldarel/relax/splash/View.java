/*
 * Leaves the splash screen by starting the main activity.
 */
package com.jaldarel.relax.splash;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.jaldarel.relax.main.MainActivity;

final class View implements IView {
	private Activity mActivity = null;
	private boolean mAdClicked = false;
	private boolean mAdCancelled = false;
	private Dialog mDialog = null;

	View(Activity activity) {
		mActivity = activity;
	}

	@Override
	public void startMainView(long millisDelay) {
		Intent i = new Intent(mActivity, MainActivity.class);
		mActivity.startActivity(i);
		// finish() removes the splash from the back stack, so pressing Back on the main screen
		// does not return here.
		mActivity.finish();
	}

}
