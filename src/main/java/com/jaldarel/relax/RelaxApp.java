/*
 * Sets up app-wide state when the process starts and serves it to the activities. onCreate
 * initialises the shared HttpMeditationDownload instance and gives it the saved language and the
 * purchase state. The purchase flag and the first-run flags live in their own SharedPreferences
 * files, purchase.dat and first_run.dat, and are read or committed on each call rather than
 * cached. Analytics trackers are built lazily, one per TrackerName, and reused from a map.
 */
package com.jaldarel.relax;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;

import java.util.Date;
import java.util.HashMap;

public class RelaxApp extends Application {

	public static java.util.Date AdLastRun = new Date(0);

    // App Analytics
    public enum TrackerName {AppTracker}

    /**
     * Holds one tracker per TrackerName, filled on first request by the synchronized getTracker.
     */
    HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    public enum AppVersionType { Lite, Full }
	public enum AppStoreType { Amazon, Google, Samsung }

	@Override
	public void onCreate() {
		super.onCreate();

        IOptionsPrefs prefs = new OptionsPrefs(this);

        // Create the 'global singleton' downloader
        HttpMeditationDownload httpDl = HttpMeditationDownload.getInstance();
        // Initialize runs before SetDownloads, which receives the language from options.dat and
        // the flag from purchase.dat.
        httpDl.Initialize(this);
		httpDl.SetDownloads(prefs.loadLanguage(), this.getIsPurchased());
	}

    public boolean getIsPurchased() {
        // Mode 0 is Context.MODE_PRIVATE, and this returns false until a purchase has been
        // committed to purchase.dat.
        return this.getSharedPreferences("purchase.dat", 0).getBoolean("purchased", false);
    }
    public void setIsPurchased(boolean bPurchased) {
        SharedPreferences prefs = this.getSharedPreferences("purchase.dat", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("purchased", true);
        editor.commit();
    }

    public boolean getIsFullVersion() {
        // True for any build whose APP_VERSION_TYPE is not Lite; a Lite build counts as full only
        // once purchase.dat records a purchase.
        return AppSettings.APP_VERSION_TYPE != AppVersionType.Lite || this.getIsPurchased();
    }

    public boolean getFirstRun(){
        // Defaults to true, so a fresh install reports a first run until setFirstRun(false) has
        // been committed.
        return this.getSharedPreferences("first_run.dat", 0).getBoolean("first_run", true);
    }
    public void setFirstRun(boolean firstRun) {
        SharedPreferences prefs = this.getSharedPreferences("first_run.dat", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("first_run", firstRun);
        editor.commit();
    }

    public boolean getFirstRunBreathing(){
        // Each of the three flags in first_run.dat is independent, and each reads true until it is
        // written.
        return this.getSharedPreferences("first_run.dat", 0).getBoolean("first_run_breathing", true);
    }
    public void setFirstRunBreathing(boolean firstRunBreathing) {
        SharedPreferences prefs = this.getSharedPreferences("first_run.dat", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("first_run_breathing", firstRunBreathing);
        editor.commit();
    }

    public boolean getFirstRunMeditation(){
        return this.getSharedPreferences("first_run.dat", 0).getBoolean("first_run_meditation", true);
    }
    public void setFirstRunMeditation(boolean firstRunMeditation) {
        SharedPreferences prefs = this.getSharedPreferences("first_run.dat", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("first_run_meditation", firstRunMeditation);
        editor.commit();
    }

    public synchronized Tracker getTracker() {
        return getTracker(TrackerName.AppTracker);
    }

    synchronized Tracker getTracker(TrackerName trackerId) {
        // Because the method is synchronized, two threads asking for the same TrackerName cannot
        // both build one; the first call creates and stores it, and later calls return the stored
        // tracker.
        if (!mTrackers.containsKey(trackerId)) {

            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            // Sets the logger to VERBOSE and builds the tracker from the R.xml.tracker
            // configuration, with advertising-ID collection turned on.
            analytics.getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
            Tracker t = analytics.newTracker(R.xml.tracker);
            t.enableAdvertisingIdCollection(true);

            mTrackers.put(trackerId, t);

        }
        return mTrackers.get(trackerId);
    }
}
