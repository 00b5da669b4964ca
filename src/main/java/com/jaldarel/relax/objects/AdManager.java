/*
 * Shows interstitial ads only in the non-full version, at most once per waiting period. A single
 * shared instance is built on the application context. loadInterstitial requests one ad and logs a
 * tracker event; displayInterstitial shows it once the time since RelaxApp.AdLastRun reaches
 * WaitingPeriodThreshold, then resets that time. The isNewAdNeeded flag is shared by both methods
 * and the failure listener, so at most one request is pending. loadInterstitial must run before
 * isLoaded or displayInterstitial, because interstitial starts out null.
 */
package com.jaldarel.relax.objects;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.vision.barcode.Barcode;
import com.jaldarel.relax.RelaxApp;

import java.util.Date;

public class AdManager {
    public static final boolean DEBUG = true;

    private static final String TAG = AdManager.class.getSimpleName();

    private static AdManager instance = null;

    private Tracker tracker;

    // set such that ad waiting period is 3 min by default
    public static long WaitingPeriodThreshold = 180000L;

    public InterstitialAd interstitial = null;

    private RelaxApp App;
    private Barcode.CalendarDateTime lastRun;
    private Boolean isNewAdNeeded = true;

    /**
     * The cast requires an application object of type RelaxApp, which is why getInstance and
     * restart pass getApplicationContext().
     */
    protected AdManager(Context context) {
        App = (RelaxApp) context;
    }

    /**
     * Replaces the shared instance, so the pending ad and tracker are dropped and isNewAdNeeded
     * starts again at true.
     */
    public static void restart(Context context) {
        instance = new AdManager(context.getApplicationContext());
    }

    /**
     * The instance is created on the first call; later calls ignore their context.
     */
    public static AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager(context.getApplicationContext());
        }
        return instance;
    }

    public boolean isLoaded() {
        // In the full version this returns false without touching interstitial.
        return App.getIsFullVersion() ? false : interstitial.isLoaded();
    }

    public Boolean isWaitPeriodOver() {
        // Example: if the last ad ran 100000 ms ago, diff is 100000, which is below the 180000
        // default, so the result is false.
        long diff = new Date().getTime() - RelaxApp.AdLastRun.getTime();
        Boolean isOver = diff >= WaitingPeriodThreshold;
        log("Wait Period Is Over: "+isOver.toString()+"; Diff = "+diff);
        return isOver;
    }

    public void resetAdLastRunTimeToNow() {
        RelaxApp.AdLastRun = new Date();
    }

    public void loadInterstitial() {
        if (App.getIsFullVersion()) {
            return;
        }

        // Only one request is made until displayInterstitial shows that ad or the load fails, and
        // either sets the flag back. Repeated calls keep the pending ad.
        if (isNewAdNeeded) {
            // The tracker is fetched on the first load, so displayInterstitial sends its event
            // only after at least one load.
            if (tracker == null) {
                tracker = App.getTracker();
            }
            Log.v("RelaxLite", "loadInterstitial -> requesting new ad");
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Interstitial")
                    .setAction("Request Ad").build());
            interstitial = new InterstitialAd(App);
            interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            // A failed load asks for a new ad on the next call.
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    isNewAdNeeded = true;
                }
            });
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("73C7B686EA7836C07B9ABE27F9993702")
                    .addTestDevice("4E97D4A010383BABAD490AEEF8EE3C21")
                    .addTestDevice("DCBD77150F6EA17DA42D8EDD71B1044F")
                    .addTestDevice("E750F82859972AE76157A5E724169A67")
                    .build();

            interstitial.loadAd(adRequest);
            // Cleared only after the request is sent, so later calls skip loading until a display
            // or a failure sets the flag back.
            isNewAdNeeded = false;
        } else {
            Log.v("RelaxLite", "loadInterstitial -> ad request not needed");
        }
    }

    public void displayInterstitial() {
        // In the full version, or while the wait is still running, this returns without checking
        // the ad.
        if ((App.getIsFullVersion()) ||
                (!isWaitPeriodOver())) {
            return;
        }
        if (interstitial.isLoaded()) {
            if (tracker != null) {
                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Interstitial")
                        .setAction("Display").build());
            }
            // Set before show so the next loadInterstitial requests a fresh ad instead of reusing
            // the one shown.
            isNewAdNeeded = true;
            Log.v("RelaxLite", "displayInterstitial -> interstitial LOADED");
            interstitial.show();
            Log.v("RelaxLite", "displayInterstitial -> interstitial showing");
            // Restarts the waiting period from the moment the ad is shown.
            resetAdLastRunTimeToNow();
        } else {
            Log.v("RelaxLite", "displayInterstitial -> interstitial NOT loaded yet");
        }
    }

    private static void log(String message) {
        // DEBUG is a compile-time true, so these messages are always logged.
        if (DEBUG) {
            Log.v(TAG, message);
        }
    }
}
