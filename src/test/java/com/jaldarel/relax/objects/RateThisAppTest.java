/*
 * Checks when MainActivity shows the rate dialog, building the activity once per simulated app
 * start. start() gives the dialog only when a new showing one appeared during that start. Counting
 * silent starts pins the schedule: the fifth start asks. Rating opens the store page and ends the
 * asking. "Later" asks again five starts on. "No" ends the asking.
 */
package com.jaldarel.relax.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.jaldarel.relax.R;
import com.jaldarel.relax.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RateThisAppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the main screen once; gives the rate dialog it shows, else null. */
    private AlertDialog start() {
        // Comparing the latest dialog before and after means an earlier start's dialog is not
        // counted again. When no dialog exists at all, both are null and the result is null.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != before && dialog.isShowing() ? dialog : null;
    }

    private void startWithoutAsking(int starts) {
        for (int i = 0; i < starts; i++) {
            assertNull(start());
        }
    }

    private void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fifthStartAsksAndRateOpensStorePage() {
        startWithoutAsking(4);
        AlertDialog dialog = start();
        assertNotNull(dialog);
        assertEquals(app.getString(R.string.RATE_TITLE), shadowOf(dialog).getTitle().toString());

        // Clears earlier started activities, so the next one read is the store intent.
        shadowOf(app).clearNextStartedActivities();
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store page is opened by package name through the market scheme.
        assertEquals("market://details?id=com.jaldarel.relax", store.getDataString());
        startWithoutAsking(10);
    }

    @Test
    public void laterAsksAgainFiveStartsOnAndNoStopsAsking() {
        startWithoutAsking(4);
        // Neutral is "later": four silent starts follow, then it asks on the fifth. Negative is
        // "no": ten more starts stay silent.
        press(start(), AlertDialog.BUTTON_NEUTRAL);
        startWithoutAsking(4);
        press(start(), AlertDialog.BUTTON_NEGATIVE);
        startWithoutAsking(10);
    }
}
