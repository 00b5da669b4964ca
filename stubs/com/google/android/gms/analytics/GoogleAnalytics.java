/*
 * Stand-in for Google Analytics (com.google.android.gms.analytics), which is not available here.
 * It keeps one Logger and hands out Trackers that write each hit to the Android log.
 */
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class GoogleAnalytics {
	private static GoogleAnalytics sInstance = null;
	private final Context mContext;
	private final Logger mLogger = new Logger();
	private final Map<Integer, Tracker> mTrackers = new HashMap<Integer, Tracker>();

	private GoogleAnalytics(Context context) {
		mContext = context.getApplicationContext();
	}

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new GoogleAnalytics(context);
		}
		return sInstance;
	}

	public Logger getLogger() {
		return mLogger;
	}

	/**
	 * The configuration is an xml resource of string items; its ga_trackingId names the tracker.
	 */
	public synchronized Tracker newTracker(int configResId) {
		Tracker tracker = mTrackers.get(configResId);
		if (tracker == null) {
			tracker = new Tracker(readTrackingId(configResId), mLogger);
			mTrackers.put(configResId, tracker);
		}
		return tracker;
	}

	public void reportActivityStart(Activity activity) {
		mLogger.log(Logger.LogLevel.INFO, "activity start: " + activity.getClass().getName());
	}

	private String readTrackingId(int configResId) {
		XmlResourceParser parser = mContext.getResources().getXml(configResId);
		try {
			for (int event = parser.next(); event != XmlResourceParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlResourceParser.START_TAG
						&& "ga_trackingId".equals(parser.getAttributeValue(null, "name"))) {
					return parser.nextText();
				}
			}
		} catch (Exception e) {
			Log.w(Logger.TAG, "unreadable tracker configuration", e);
		} finally {
			parser.close();
		}
		return "";
	}
}
