/*
 * Hosts the options screen. onCreate inflates the layout, wires the view, model, controller and
 * interactor, and shows the current language. onResume loads stored settings into the widgets, and
 * onPause saves them and passes the stored language and purchase flag to HttpMeditationDownload.
 */
package com.jaldarel.relax.options;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.jaldarel.relax.HttpMeditationDownload;
import com.jaldarel.relax.IInteractor;
import com.jaldarel.relax.IOptionsPrefs;
import com.jaldarel.relax.OptionsPrefs;
import com.jaldarel.relax.R;
import com.jaldarel.relax.RelaxApp;
import com.jaldarel.relax.objects.LanguageManager;

public final class OptionsActivity extends Activity 
{
	private Controller mController = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_options);
		((RelaxApp)getApplication()).getTracker();
		//Report the activity start to analytics
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
		
		// View's constructor reads widgets by id, so it must follow setContentView.
		IView view = new View(this);
		IModel model = new Model(this);
		mController = new Controller(view, model);
		IInteractor interactor = new Interactor(mController);
		interactor.connectToActivity(this);
		// This also updates the language manager and redraws the titles. The controller's queues
		// stay null until onResume calls loadState.
		view.setLanguage(LanguageManager.getInstance().getCurrentLanguage(this));
	}
	
	@Override
	protected void onPause()
	{	
		super.onPause();
		mController.saveState();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		Log.v("async", "Options onPause");
		// A fresh OptionsPrefs reads the stored language after saveState has run.
		IOptionsPrefs prefs = new OptionsPrefs(this);
		HttpMeditationDownload.getInstance().SetDownloads(prefs.loadLanguage(), ((RelaxApp)getApplication()).getIsPurchased());
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		mController.loadState();
	}
}
