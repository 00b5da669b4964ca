/*
 * Stand-in for the Google Mobile Ads interstitial. There is no ad network: loadAd makes a blank
 * ad loaded at once, and show() marks it shown, then tells the listener onAdClosed() on the main
 * thread, as if the person closed it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class InterstitialAd {
	private static final String TAG = "InterstitialAd";
	private String mAdUnitId = null;
	private AdListener mAdListener = null;
	private boolean mLoaded = false;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		mAdListener = listener;
	}

	public void loadAd(AdRequest request) {
		mLoaded = true;
		Log.i(TAG, "blank ad loaded for " + mAdUnitId);
	}

	public boolean isLoaded() {
		return mLoaded;
	}

	public void show() {
		if (!mLoaded) {
			return;
		}
		mLoaded = false;
		Log.i(TAG, "blank ad shown for " + mAdUnitId);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (mAdListener != null) {
					mAdListener.onAdClosed();
				}
			}
		});
	}
}
