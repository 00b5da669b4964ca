/*
 * Hosts the log screen. It builds its view, model and controller after inflating the layout, and
 * reloads the theme and both tables on every resume.
 */
package com.jaldarel.relax.log;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.jaldarel.relax.IInteractor;
import com.jaldarel.relax.R;
import com.jaldarel.relax.RelaxApp;

public final class LogActivity extends Activity {
    IController mController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_log);

        ((RelaxApp) getApplication()).getTracker();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);

        // View's constructor already looks up the tables to show classic or modern mode, so the
        // layout must be set first.
        IView view = new View(this);
        IModel model = new Model(this);
        mController = new Controller(view, model);

        IInteractor interactor = new Interactor(mController);
        interactor.connectToActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mController.loadState();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Applies the fade transition whenever the activity pauses.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

}
