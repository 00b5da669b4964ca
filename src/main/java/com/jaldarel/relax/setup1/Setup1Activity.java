/*
 * Hosts the first breathing setup screen and builds its parts in onCreate. The View wraps this
 * activity, the Model wraps the preferences, the Controller joins the two, and the Interactor
 * binds widget clicks to the Controller. The layout must be set before this assembly, because View
 * and Interactor look up widgets as they are constructed. onResume reloads the theme, the titles
 * and the free or paid panel, so changes made on other screens show on return.
 */
package com.jaldarel.relax.setup1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.jaldarel.relax.AppSettings;
import com.jaldarel.relax.IInteractor;
import com.jaldarel.relax.R;
import com.jaldarel.relax.RelaxApp;
import com.jaldarel.relax.help_breathing.HelpBreathingActivity;
import com.jaldarel.relax.objects.AdManager;

public final class Setup1Activity extends Activity
{
	private IView mView;
	private Controller mController;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setup1);

        AdManager.getInstance(this).loadInterstitial();

        // Get the default Google Analytics tracker from the application
        ((RelaxApp)getApplication()).getTracker();

        GoogleAnalytics.getInstance(this).reportActivityStart(this);

        // Order matters: the View constructor fetches the tracker and sets the button texts, and
        // the Controller needs both View and Model before the Interactor can route clicks to it.
        mView = new View(this);
    	IModel model = new Model(this);
    	mController = new Controller(mView,model);
    	IInteractor interactor = new Interactor(mController);
    	interactor.connectToActivity(this);
        setOptions();

        // When the application reports a first run, the help screen is opened on top of this one
        // with a fade.
        boolean isFirstRun = ((RelaxApp)getApplicationContext()).getFirstRunBreathing();
        if (isFirstRun) {
            Intent intent = new Intent(this, HelpBreathingActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }
	
	/**
	 * Shows the free panel only for a Lite build that has not been purchased; every other case
	 * shows the paid panel. For example, Lite with isPurchased true shows the paid panel.
	 */
	public void setOptions(){

        boolean isPurchased = ((RelaxApp)getApplication()).getIsPurchased();
        if((AppSettings.APP_VERSION_TYPE == RelaxApp.AppVersionType.Lite) && !isPurchased) {
            findViewById(R.id.paid_viewgroup).setVisibility(android.view.View.GONE);
            findViewById(R.id.free_viewgroup).setVisibility(android.view.View.VISIBLE);
        }
        else {
            findViewById(R.id.paid_viewgroup).setVisibility(android.view.View.VISIBLE);
            findViewById(R.id.free_viewgroup).setVisibility(android.view.View.GONE);
        }
    }

	@Override
	protected void onPause() {
		super.onPause();

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mController.loadState();
		mView.setTitles();
        setOptions();
        AdManager.getInstance(this).loadInterstitial();
	}
}
