/*
 * Sells and restores the single in-app product "full_version" through IabHelper and reports each
 * user action and outcome to Google Analytics. onCreate applies the saved theme background and a
 * custom font, starts the asynchronous billing setup whose callback sets isConnected, and wires up
 * the back, purchase and restore buttons. The purchase and restore handlers both check isConnected
 * first. When the product is confirmed, they record the purchase in RelaxApp, refresh the
 * HttpMeditationDownload settings with the saved language, and close the screen; failures are
 * shown in alert dialogs. onActivityResult forwards results to mHelper so the purchase flow can
 * finish, and onDestroy disposes of the helper.
 */
package com.jaldarel.relax;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.jaldarel.relax.util.IabHelper;
import com.jaldarel.relax.util.IabResult;
import com.jaldarel.relax.util.Inventory;
import com.jaldarel.relax.util.Purchase;

public class PurchaseActivity extends Activity {

    ImageButton buttonBack;

    /**
     * The helper is built in onCreate and set to null in onDestroy, which is why onActivityResult
     * checks it for null before use.
     */
    IabHelper mHelper;

	String TAG = "com.jaldarel.relaxlite";

    /**
     * Set by the billing setup callback; until then both button handlers skip mHelper and show the
     * "Unable to connect" dialog instead.
     */
    boolean isConnected = false;
	/**
	 * Written only by the restore callback, from the result of the inventory query.
	 */
	boolean isNoAdsPurchased = false;

	/**
	 * The one product id this screen buys or looks up, and a purchase that returns any other SKU
	 * goes down the "Invalid SKU" path.
	 */
	String SKU_FULL_VERSION = "full_version";

    /**
     * A single flag shared by the touch listeners of both buttons, which set it on ACTION_DOWN and
     * clear it on ACTION_UP.
     */
    Boolean isButtonPressed = false;

    /**
     * Holds this activity so that setHelpText and the anonymous listeners can reach it.
     */
    Activity mActivity = this;

	Button buttonPurchase;
	Button buttonRestore;

    /**
     * The purchase flow is started from this activity with request code 10001, so the store's
     * reply comes back here and must reach mHelper before the purchase listener can run.
     */
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Pass on the activity result to the helper for handling
        if (mHelper != null && ! mHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Creates the JosefinSans typeface from assets and applies it to the title and description, so
     * it only works after setContentView has inflated these views.
     */
    public void setHelpText() {
        Typeface fontJosefin = Typeface.createFromAsset(this.mActivity.getAssets(), "fonts/JosefinSans-Regular.ttf");
        TextView title = (TextView) this.mActivity.findViewById(R.id.textViewTitle);
        TextView description = (TextView) this.mActivity.findViewById(R.id.textViewDescription);

        title.setTypeface(fontJosefin);
        description.setTypeface(fontJosefin);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This call must come before setHelpText and every findViewById below, or those lookups
		// return null and the later setTypeface and listener calls throw.
		setContentView(R.layout.activity_purchase);

        // load options
        IOptionsPrefs mOptionPrefs = new OptionsPrefs(this);

        // theme
        ImageView bg = (ImageView) findViewById(R.id.background);
        // The saved theme supplies its own default background drawable from the app resources, and
        // the local prefs object is read only here.
        bg.setImageDrawable(mOptionPrefs.loadTheme().getDefaultBackground(getResources()));

        // help text
        setHelpText();

        // The app-wide tracker is captured as final so that every listener below reports to the
        // same tracker instance.
        final Tracker tracker = ((RelaxApp) getApplication()).getTracker();

        // Reports this activity's start to Google Analytics for screen and session tracking.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);

        // A final reference to the activity that the anonymous listeners pass to dialogs and to
        // launchPurchaseFlow.
        final Activity activity = this;

        String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

        // Create the helper, passing it our context and the public key to verify signatures with
        mHelper = new IabHelper(this, base64EncodedPublicKey);

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            // Runs after onCreate has returned, so a tap on either button before this callback
            // arrives finds isConnected false.
            public void onIabSetupFinished(IabResult result) {
                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    Log.d(TAG, "Problem setting up In-app Billing: " + result);

                    AlertDialog.Builder dlgAlert = new AlertDialog.Builder(activity);
                    dlgAlert.setMessage("Unable to connect to store at this time.");
                    dlgAlert.setTitle("Oops");
                    dlgAlert.setPositiveButton(R.string.PROMPT_OK, null);
                    dlgAlert.setCancelable(true);
                    dlgAlert.create().show();

					// On setup failure the alert is shown first and the activity is finished
					// immediately afterwards.
					PurchaseActivity.this.finish();

                }

                isConnected = true;
            }
        });


        // Link
		this.buttonPurchase = (Button)this.findViewById(R.id.buttonPurchase);
		this.buttonRestore = (Button)this.findViewById(R.id.buttonRestore);
        this.buttonBack = (ImageButton)this.findViewById(R.id.back_button);

		// One typeface instance is shared by both buttons, while setHelpText creates its own copy.
		final Typeface fontJosefin = Typeface.createFromAsset(this.mActivity.getAssets(), "fonts/JosefinSans-Regular.ttf");

        this.buttonBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Behaves like the system back key, then replaces the default exit transition with
                // a fade in and a fade out.
                mActivity.onBackPressed();
                mActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }

        });

		this.buttonPurchase.setTypeface(fontJosefin);
		this.buttonPurchase.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

                // Every tap is logged before the connection check, so the click count also
                // includes taps that end as "Not Connected" failures.
                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Purchase")
                        .setAction("Click Button - Purchase")
                        .build());

				if (isConnected) {

                    // callback for when a purchase is finished
                    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
                        // Called once the store flow ends, and handles three cases separately: a
                        // failed result, a purchase of the expected SKU, and a success with any
                        // other SKU.
                        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {

                            if (result.isFailure()) {

                                // Handle error
                                Log.d(TAG, "Error purchasing: " + result);

                                AlertDialog.Builder dlgAlert = new AlertDialog.Builder(activity);

                                // Each listed response code shows the string resource named for
                                // it; any other failure code, for example 2, returns at once, so
                                // the user sees no dialog and no "Purchase - Fail" event is sent.
                                switch (result.getResponse()) {

                                    case 1:
                                        dlgAlert.setMessage(R.string.BILLING_RESPONSE_RESULT_USER_CANCELED);
                                        break;

                                    case 3:
                                        dlgAlert.setMessage(R.string.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE);
                                        break;

                                    case 4:
                                        dlgAlert.setMessage(R.string.BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE);
                                        break;

                                    case 5:
                                        dlgAlert.setMessage(R.string.BILLING_RESPONSE_RESULT_DEVELOPER_ERROR);
                                        break;

                                    case 6:
                                        dlgAlert.setMessage(R.string.BILLING_RESPONSE_RESULT_ERROR);
                                        break;

                                    case 7:
                                        dlgAlert.setMessage(R.string.BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED);
                                        break;

                                    case 8:
                                        dlgAlert.setMessage(R.string.BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED);
                                        break;

                                    default:
                                        return;
                                }
                                dlgAlert.setTitle(R.string.IAP_ERROR);
                                dlgAlert.setPositiveButton(R.string.PROMPT_OK, null);
                                dlgAlert.setCancelable(true);
                                dlgAlert.create().show();

                                // The event label carries the helper's result message, so the
                                // exact failure text reaches analytics.
                                tracker.send(new HitBuilders.EventBuilder()
                                        .setCategory("Purchase")
                                        .setAction("Purchase - Fail")
                                        .setLabel(result.getMessage())
                                        .build());

                            } else if (purchase.getSku().equals(SKU_FULL_VERSION)) {
                                // On a matching SKU the order of steps matters: setIsPurchased
                                // commits to purchase.dat before SetDownloads re-reads the flag
                                // through getIsPurchased().
                                Log.d(TAG, "Purchase successful->disabling ads:" + result);

                                tracker.send(new HitBuilders.EventBuilder()
                                        .setCategory("Purchase")
                                        .setAction("Purchase - Successful")
                                        .build());

                                ((RelaxApp)getApplicationContext()).setIsPurchased(true);

								// Award proper subscription features
								IOptionsPrefs prefs = new OptionsPrefs(((RelaxApp)getApplication()).getApplicationContext());
								// Makes the same SetDownloads call that RelaxApp.onCreate makes at
								// startup, passing the language saved in options.dat and the
								// purchase flag just stored.
								HttpMeditationDownload.getInstance().SetDownloads(prefs.loadLanguage(), ((RelaxApp)getApplication()).getIsPurchased());

                                AlertDialog.Builder dlgAlert = new AlertDialog.Builder(activity);
                                dlgAlert.setMessage("Ads Removed! Thank you for your purchase.");
                                dlgAlert.setTitle("THANK YOU");
                                dlgAlert.setPositiveButton(R.string.PROMPT_OK, null);
                                dlgAlert.setCancelable(true);
                                dlgAlert.create().show();

                                // Closes the purchase screen once the purchase has been recorded.
                                activity.finish();

                            } else {
                                // A successful result for an unexpected SKU records nothing: the
                                // user is asked to contact support and analytics gets the label
                                // "Invalid SKU".
                                Log.d(TAG, "Purchase successful->but unsure of what: " + result);

                                AlertDialog.Builder dlgAlert = new AlertDialog.Builder(activity);
                                dlgAlert.setMessage("Problem with purchase. Please contact support.");
                                dlgAlert.setTitle("Oops");
                                dlgAlert.setPositiveButton(R.string.PROMPT_OK, null);
                                dlgAlert.setCancelable(true);
                                dlgAlert.create().show();

                                tracker.send(new HitBuilders.EventBuilder()
                                        .setCategory("Purchase")
                                        .setAction("Purchase - Fail")
                                        .setLabel("Invalid SKU")
                                        .build());
                            }
                        }
                    };

					// Request code 10001 is the one whose reply onActivityResult hands to mHelper,
					// and the final string is the developer payload sent along with the purchase.
					mHelper.launchPurchaseFlow(activity, SKU_FULL_VERSION, 10001, mPurchaseFinishedListener, "as23k230sdfhwerh;asd9J");
				}
                else {

                    // When the store is not connected the purchase flow is never started; the
                    // failure is logged with the label "Not Connected" and a dialog explains it.
                    tracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Purchase")
                            .setAction("Purchase - Fail")
                            .setLabel("Not Connected")
                            .build());

					AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(activity);
					dlgAlert.setMessage("Unable to connect to store at this time.");
					dlgAlert.setTitle("Oops");
					dlgAlert.setPositiveButton(R.string.PROMPT_OK, null);
					dlgAlert.setCancelable(true);
                    dlgAlert.create().show();
				}
			}
		});
        // Returning false leaves the touch event unconsumed, so the click listener set above still
        // receives the tap.
        this.buttonPurchase.setOnTouchListener(new View.OnTouchListener() {


            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                final int action = motionEvent.getActionMasked();

                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Only DOWN and UP change the flag, and every other action, such as MOVE,
                        // leaves it as it was.
                        if (!isButtonPressed)
                            isButtonPressed = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        isButtonPressed = false;
                        break;
                }

                return false;
            }
        });

        this.buttonRestore.setTypeface(fontJosefin);
		this.buttonRestore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

                // The restore click is logged before the connection check, in the same way as the
                // purchase click.
                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Purchase")
                        .setAction("Click Button - Restore")
                        .build());

                if (isConnected) {

                    // check receipt if it's connected
                    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {

                        // The callback for queryInventoryAsync: a failed query is only logged and
                        // reported to analytics, and no dialog is shown.
                        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

                            if (result.isFailure()) {
                                // handle error
                                Log.d(TAG, "Error restoring: " + result);

                                tracker.send(new HitBuilders.EventBuilder()
                                        .setCategory("Purchase")
                                        .setAction("Restore - Fail")
                                        .setLabel(result.getMessage())
                                        .build());
                            } else {
                                // The restore succeeds only if the owned inventory contains
                                // full_version, and the answer is also kept in isNoAdsPurchased.
                                isNoAdsPurchased = inventory.hasPurchase(SKU_FULL_VERSION);
                                if (isNoAdsPurchased) {

                                    tracker.send(new HitBuilders.EventBuilder()
                                            .setCategory("Purchase")
                                            .setAction("Restore - Success")
                                            .build());

                                    Log.d(TAG, "Restore successful->disabling ads:" + result);
                                    ((RelaxApp)getApplicationContext()).setIsPurchased(true);

                                    // Award proper subscription features
                                    IOptionsPrefs prefs = new OptionsPrefs(((RelaxApp)getApplication()).getApplicationContext());
                                    // Follows the same steps as a new purchase: the flag is
                                    // committed first, then the downloader is refreshed with the
                                    // saved language and the re-read flag, then the screen closes.
                                    HttpMeditationDownload.getInstance().SetDownloads(prefs.loadLanguage(), ((RelaxApp)getApplication()).getIsPurchased());

                                    activity.finish();
                                }
                                else {
                                    // A query that succeeds but finds no owned product still
                                    // counts as a restore failure, with the label "No purchase".
                                    tracker.send(new HitBuilders.EventBuilder()
                                            .setCategory("Purchase")
                                            .setAction("Restore - Fail")
                                            .setLabel("No purchase")
                                            .build());

                                    AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(activity);

                                    // Case 0 uses the RESTORE_OK text; unlike the purchase switch,
                                    // unlisted codes still produce a dialog, using the helper's
                                    // own message.
                                    switch (result.getResponse()) {

                                        case 0:
                                            dlgAlert.setMessage(R.string.BILLING_RESPONSE_RESULT_RESTORE_OK);
                                            break;

                                        case 1:
                                            dlgAlert.setMessage(R.string.BILLING_RESPONSE_RESULT_USER_CANCELED);
                                            break;

                                        case 3:
                                            dlgAlert.setMessage(R.string.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE);
                                            break;

                                        case 4:
                                            dlgAlert.setMessage(R.string.BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE);
                                            break;

                                        case 5:
                                            dlgAlert.setMessage(R.string.BILLING_RESPONSE_RESULT_DEVELOPER_ERROR);
                                            break;

                                        case 6:
                                            dlgAlert.setMessage(R.string.BILLING_RESPONSE_RESULT_ERROR);
                                            break;

                                        case 7:
                                            dlgAlert.setMessage(R.string.BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED);
                                            break;

                                        case 8:
                                            dlgAlert.setMessage(R.string.BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED);
                                            break;

                                        default:
                                            dlgAlert.setMessage(result.getMessage());
                                            break;
                                    }

                                    dlgAlert.setTitle(R.string.IAP_ERROR);
                                    dlgAlert.setPositiveButton(R.string.PROMPT_OK, null);
                                    dlgAlert.setCancelable(true);
                                    dlgAlert.create().show();
                                }
                            }
                        }
                    };

                    // The query is asynchronous, so this click handler returns at once and the
                    // result arrives later in mGotInventoryListener.
                    mHelper.queryInventoryAsync(mGotInventoryListener);
                }
                else {

                    tracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Purchase")
                            .setAction("Restore - Fail")
                            .setLabel("Not Connected")
                            .build());

					AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(activity);
					dlgAlert.setMessage("Unable to connect to store at this time.");
					dlgAlert.setTitle("Oops");
					// This dialog's button uses a literal label rather than R.string.PROMPT_OK.
					dlgAlert.setPositiveButton("OK", null);
					dlgAlert.setCancelable(true);
                    dlgAlert.create().show();
				}
			}
		});
        // Mirrors the purchase button's touch listener and updates the same shared isButtonPressed
        // flag.
        this.buttonRestore.setOnTouchListener(new View.OnTouchListener() {


            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                final int action = motionEvent.getActionMasked();

                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        if (!isButtonPressed)
                            isButtonPressed = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        isButtonPressed = false;
                        break;
                }

                // Returning false again lets the restore click listener receive the tap.
                return false;
            }
        });
	}

	// We're being destroyed. It's important to dispose of the helper here!
	@Override
	public void onDestroy() {
		super.onDestroy();

		if (mHelper != null) {
			// The helper is disposed before the field is cleared, and once mHelper is null,
			// onActivityResult passes any later result to the default handling.
			mHelper.dispose();
		}
		mHelper = null;
	}
}
