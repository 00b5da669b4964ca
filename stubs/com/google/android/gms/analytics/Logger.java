/*
 * Stand-in for the Google Analytics logger: messages at or above the set level go to the
 * Android log.
 */
package com.google.android.gms.analytics;

import android.util.Log;

public final class Logger {
	static final String TAG = "GAv4";

	public static final class LogLevel {
		public static final int VERBOSE = 0;
		public static final int INFO = 1;
		public static final int WARNING = 2;
		public static final int ERROR = 3;
	}

	private int mLogLevel = LogLevel.WARNING;

	public void setLogLevel(int level) {
		mLogLevel = level;
	}

	void log(int level, String message) {
		if (level >= mLogLevel) {
			Log.println(level >= LogLevel.WARNING ? Log.WARN : Log.INFO, TAG, message);
		}
	}
}
