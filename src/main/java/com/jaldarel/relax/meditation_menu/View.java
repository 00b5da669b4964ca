/*
 * Carries out the menu's screen actions on the wrapped activity. It writes the session button
 * titles and sets the background from a theme. It opens the session, help, options and purchase
 * screens, most with a fade transition. The session, help and buy actions send an analytics event
 * first. Starting a session may show an interstitial ad first, in which case the meditation screen
 * opens only when the ad closes.
 */
package com.jaldarel.relax.meditation_menu;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.jaldarel.relax.PurchaseActivity;
import com.jaldarel.relax.R;
import com.jaldarel.relax.RelaxApp;
import com.jaldarel.relax.enums.ITheme;
import com.jaldarel.relax.help_meditation.HelpMeditationActivity;
import com.jaldarel.relax.meditation.MeditationActivity;
import com.jaldarel.relax.objects.AdManager;
import com.jaldarel.relax.objects.LanguageManager;
import com.jaldarel.relax.options.OptionsActivity;

final class View implements IView
{
	private Activity mActivity;
	private Tracker tracker;
	
	View(Activity activity)
	{
		mActivity = activity;
		// The tracker is fetched once and reused for every event sent below.
		tracker = ((RelaxApp) mActivity.getApplication()).getTracker();
		// Titles are written during construction, so the activity must already have its content
		// view set.
		setTitles();
	}

	@Override
	public boolean isFirstRun()
	{
		return  ((RelaxApp)mActivity.getApplication()).getFirstRunMeditation();
	}

	@Override
	public void setTitles()
	{
		String minutes = mActivity.getString(R.string.MINUTES);
		String shortTime = "8";
		String longTime = "13";

		// Languages other than French and Chinese keep the defaults of 8 and 13; French, for
		// example, gives buttons reading 9 and 15 followed by the minutes string.
		switch (LanguageManager.getInstance().getCurrentLanguage(mActivity))
		{
			case French:
				shortTime = "9";
				longTime = "15";
				break;
			case Chinese:
				shortTime = "8";
				longTime = "14";
				break;
		}

		Button button = (Button)mActivity.findViewById(R.id.short_session_button);
		button.setText(shortTime + " " + minutes );

		button = (Button)mActivity.findViewById(R.id.long_session_button);
		button.setText(longTime + " " + minutes );

		button = (Button)mActivity.findViewById(R.id.buyFullVersion);
		button.setText(R.string.BUTTON_BUY_VERSION);
	}

	@Override
	public void resumePreviousView()
	{
		mActivity.onBackPressed();
		mActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	@Override
	public void setTheme(ITheme theme)
	{
		ImageView bg = (ImageView)mActivity.findViewById(R.id.background);
		bg.setImageDrawable(theme.getDefaultBackground(mActivity.getResources()));
	}

	private void startSession()
	{
		// An ad is shown only when this is not the first meditation run, the ad wait period is
		// over and an interstitial is loaded; otherwise the session opens at once.
		if(!isFirstRun() && AdManager.getInstance(mActivity).isWaitPeriodOver() && AdManager.getInstance(mActivity).isLoaded())
		{
			AdManager.getInstance(mActivity).displayInterstitial();

			// The listener is attached after display is requested, and it alone opens the
			// meditation screen in this branch, so closing the ad is what starts the session.
			AdManager.getInstance(mActivity).interstitial.setAdListener(new AdListener()
			{
				@Override
				public void onAdClosed()
				{
					Intent i = new Intent(mActivity, MeditationActivity.class);
					mActivity.startActivity(i);
					mActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
				}
			});
		}
		else
		{
			Intent i = new Intent(mActivity, MeditationActivity.class);
			mActivity.startActivity(i);
			mActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		}
	}

	@Override
	public void startShortSession()
	{
		tracker.send(new HitBuilders.EventBuilder().setCategory("Meditation Menu")
				.setAction("Short Session Selected").build());
		startSession();
	}

	@Override
	public void startLongSession()
	{
		tracker.send(new HitBuilders.EventBuilder().setCategory("Meditation Menu")
				.setAction("Long Session Selected").build());
		startSession();
	}

	@Override
	public void showHelp()
	{
		Log.d("relax.meditation", "Help -> Show");
		tracker.send(new HitBuilders.EventBuilder().setCategory("Meditation Menu")
				.setAction("Show Help").build());

		Intent i = new Intent(mActivity, HelpMeditationActivity.class);
		mActivity.startActivity(i);
		mActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	@Override
	public void showOptions()
	{
		Intent i = new Intent(mActivity, OptionsActivity.class);
		mActivity.startActivity(i);
	}

	@Override
	public void goHome()
	{
		// Goes back through the activity's back handling, the same call resumePreviousView makes.
		mActivity.onBackPressed();
	}

	@Override
	public void launchFullVersionPage()
	{
		tracker.send(new HitBuilders.EventBuilder().setCategory("Menu Meditation")
				.setAction("Buy Link").build());
		Intent i = new Intent(mActivity, PurchaseActivity.class);
		mActivity.startActivity(i);
		mActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
}
