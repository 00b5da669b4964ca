/*
 * Runs the purchase flow under Robolectric against IabHelper, whose static set of owned SKUs a
 * test fills through reflection. Buying reports billing unavailable and leaves the app lite;
 * restoring with nothing owned shows the restore message and stays lite; restoring with the full
 * version owned marks the app paid, starts the long meditation download and closes the purchase
 * screen. tearDown empties the set and pauses the downloader so neither carries into the next
 * test.
 */
package com.jaldarel.relax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.jaldarel.relax.setup1.Setup1Activity;
import com.jaldarel.relax.util.IabHelper;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    @After
    public void tearDown() {
        // The set is static, so a SKU added by one test would otherwise make later tests restore a
        // purchase.
        ownedSkus().clear();
        // The restore queues the long meditation; nothing serves it here, so stop its retries.
        HttpMeditationDownload.getInstance().pauseDownload();
    }

    /** The store's owned SKUs in the billing stand-in: only a test puts one there. */
    @SuppressWarnings("unchecked")
    private static java.util.Set<String> ownedSkus() {
        try {
            // The field is private and static, so it is read by name with access forced and
            // get(null).
            Field field = IabHelper.class.getDeclaredField("sOwnedSkus");
            field.setAccessible(true);
            return (java.util.Set<String>) field.get(null);
        } catch (ReflectiveOperationException e) {
            // Any reflection failure becomes an AssertionError, failing the test instead of
            // needing a checked exception.
            throw new AssertionError(e);
        }
    }

    private void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs the work the click posted, such as showing a dialog, before
        // the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String dialogMessage() {
        // Reads the message of the most recently shown AlertDialog, which is how every result of
        // the purchase screen is checked.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void purchaseIsRefusedAsBillingUnavailableAndAppStaysLite() {
        // setup drives the activity through create, start, resume and making it visible.
        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        click(purchase, R.id.buttonPurchase);

        assertEquals(purchase.getString(R.string.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE), dialogMessage());
        assertFalse(((RelaxApp) purchase.getApplication()).getIsPurchased());
        // On refusal the purchase screen stays open.
        assertFalse(purchase.isFinishing());
    }

    @Test
    public void restoreWithoutPurchaseShowsNoPurchaseDialog() {
        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        click(purchase, R.id.buttonRestore);

        // With nothing owned the restore still reports success in its message while the app stays
        // lite.
        assertEquals(purchase.getString(R.string.BILLING_RESPONSE_RESULT_RESTORE_OK), dialogMessage());
        assertFalse(((RelaxApp) purchase.getApplication()).getIsPurchased());
    }

    @Test
    public void restoreOfOwnedFullVersionMakesAppPaid() throws Exception {
        // Added before any screen is built, so the restore finds the full version.
        ownedSkus().add("full_version");
        // A fresh downloader, as at a new start (earlier tests may have left one running).
        Field instance = HttpMeditationDownload.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clearing the static field lets the next getInstance call start from a new downloader.
        instance.set(null, null);
        HttpMeditationDownload.getInstance().Initialize(RuntimeEnvironment.getApplication());
        ActivityController<Setup1Activity> setup1 = Robolectric.buildActivity(Setup1Activity.class).setup();
        // Before the restore, the setup screen shows its free group.
        assertEquals(View.VISIBLE, setup1.get().findViewById(R.id.free_viewgroup).getVisibility());

        shadowOf(setup1.get()).clearNextStartedActivities(); // the first-run help screen
        setup1.get().findViewById(R.id.buyFullVersion).performClick();
        // The purchase screen is built from the intent the setup screen actually started, so it
        // gets the same extras.
        Intent intent = shadowOf(setup1.get()).getNextStartedActivity();
        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class, intent).setup().get();
        click(purchase, R.id.buttonRestore);

        assertTrue(((RelaxApp) purchase.getApplication()).getIsPurchased());
        // Becoming paid queues the long meditation download, which tearDown later pauses.
        assertTrue(HttpMeditationDownload.getInstance().getInProgress()); // the long meditation
        assertTrue(purchase.isFinishing());

        // The setup screen is taken through pause and resume before its groups are checked again,
        // and both groups are checked so only the paid one shows.
        setup1.pause().resume();
        assertEquals(View.VISIBLE, setup1.get().findViewById(R.id.paid_viewgroup).getVisibility());
        assertEquals(View.GONE, setup1.get().findViewById(R.id.free_viewgroup).getVisibility());
    }
}
