/*
 * Stand-in for the Google Analytics tracker: no hit leaves the device; each hit sent is written
 * to the Android log with the tracker's id.
 */
package com.google.android.gms.analytics;

import java.util.Map;

public final class Tracker {
	private final String mTrackingId;
	private final Logger mLogger;
	private boolean mAdvertisingIdCollection = false;

	Tracker(String trackingId, Logger logger) {
		mTrackingId = trackingId;
		mLogger = logger;
	}

	public void enableAdvertisingIdCollection(boolean enabled) {
		mAdvertisingIdCollection = enabled;
	}

	public void send(Map<String, String> hit) {
		mLogger.log(Logger.LogLevel.INFO, "hit " + mTrackingId
				+ (mAdvertisingIdCollection ? " (advertising id) " : " ") + hit);
	}
}
