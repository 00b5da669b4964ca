/*
 * Home screen activity: it builds the view, model, controller and interactor, then starts
 * analytics, ads, the rate prompt and the scheduled alarm. Each onResume refreshes ads, theme,
 * language and button titles.
 */
package com.jaldarel.relax.main;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.jaldarel.relax.IInteractor;
import com.jaldarel.relax.R;
import com.jaldarel.relax.RelaxApp;
import com.jaldarel.relax.objects.AdManager;
import com.jaldarel.relax.objects.LanguageManager;
import com.jaldarel.relax.objects.RateThisApp;
import com.jaldarel.relax.scheduler.AlarmReceiver;

public final class MainActivity extends Activity {

    private IController mController;
    private IView mView;

    /**
     * Creates relevant objects for Main Activity
     *
     * @param savedInstanceState Bundle passed in to this activity for persisting resources
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before the View is built, since its constructor looks up buttons
        // to set their titles.
        setContentView(R.layout.activity_main);

        ((RelaxApp) getApplication()).getTracker();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);

        // This is read before the Controller constructor, which clears the first-run flag through
        // saveFirstRun(false).
        if (((RelaxApp) getApplication()).getFirstRun()) {
            AdManager.getInstance(this).resetAdLastRunTimeToNow();
        }

        // This is the package's own View class, not android.view.View, because nothing here
        // imports the Android one.
        mView = new View(this);
        IModel model = new Model(this);
        mController = new Controller(mView, model);
        IInteractor interactor = new Interactor(mController);
        interactor.connectToActivity(this);

        LanguageManager.getInstance().applyCurrentLanguage(this);

        RateThisApp.showRateDialogIfNeeded(this);

        AdManager.getInstance(this).loadInterstitial();

        AlarmReceiver alarmReceiver = new AlarmReceiver();
        alarmReceiver.cancelAlarm(this);
        alarmReceiver.setAlarm(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        AdManager.restart(this);
        AdManager.getInstance(this).loadInterstitial();
        mController.loadState();

        // The language is applied before setTitles so that the button texts are read again after
        // any language change.
        LanguageManager.getInstance().applyCurrentLanguage(this);
        mView.setTitles();
    }
}
