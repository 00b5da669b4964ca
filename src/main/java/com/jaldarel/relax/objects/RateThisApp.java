/*
 * Stores two values in a private preferences file: a start counter and a flag that stops all
 * asking. Each call first checks the flag, then counts the start and commits it before any dialog
 * is built. Because the check is at least five rather than exactly five, closing the dialog
 * without pressing a button leaves the counter standing and the question returns at every
 * following start.
 */
package com.jaldarel.relax.objects;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.jaldarel.relax.AppSettings;
import com.jaldarel.relax.R;

/**
 * Counts the app's starts in "rate_this_app.dat" and, from the fifth start on, asks to rate the
 * app: rate opens the store page and stops asking, later asks again five starts on, no stops
 * asking.
 */
public final class RateThisApp {

    /**
     * With four starts stored, the next call counts 5 and shows the dialog.
     */
    private static final int STARTS_UNTIL_PROMPT = 5;

    private RateThisApp() {
    }

    public static void showRateDialogIfNeeded(final Activity activity) {
        final SharedPreferences prefs = activity.getSharedPreferences("rate_this_app.dat", Activity.MODE_PRIVATE);
        // Once the flag is set the method returns before counting, so the counter stays frozen
        // from then on.
        if (prefs.getBoolean("dont_show_again", false)) {
            return;
        }

        // A missing key reads as 0, so the very first start stores 1.
        int startCount = prefs.getInt("start_count", 0) + 1;
        prefs.edit().putInt("start_count", startCount).commit();

        // Counts 5, 6, 7 and on all show the dialog until the flag is set or later resets the
        // counter.
        if (startCount >= STARTS_UNTIL_PROMPT) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.RATE_TITLE)
                    .setMessage(R.string.RATE_MESSAGE)
                    .setPositiveButton(R.string.RATE_NOW, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The flag is committed before the store page opens, so the question
                            // is never asked again.
                            prefs.edit().putBoolean("dont_show_again", true).commit();
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getStoreAddress(activity.getPackageName()))));
                        }
                    })
                    .setNeutralButton(R.string.RATE_LATER, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Counting starts again, so the next ask comes five starts on.
                            prefs.edit().putInt("start_count", 0).commit();
                        }
                    })
                    .setNegativeButton(R.string.PROMPT_NO, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Same flag as rate, only without opening the store.
                            prefs.edit().putBoolean("dont_show_again", true).commit();
                        }
                    })
                    .show();
        }
    }

    ////////////////////////////////////////////////////////////
    // Method: getStoreAddress - the app's page in the store of AppSettings.APP_STORE_TYPE
    ////////////////////////////////////////////////////////////
    private static String getStoreAddress(String packageName) {
        // Each address is the package name appended to that store's scheme; any store type other
        // than Amazon or Samsung falls to the default market scheme.
        switch (AppSettings.APP_STORE_TYPE) {
            case Amazon:
                return "amzn://apps/android?p=" + packageName;
            case Samsung:
                return "samsungapps://ProductDetail/" + packageName;
            default:
                return "market://details?id=" + packageName;
        }
    }
}
