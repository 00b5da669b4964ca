/*
 * Hosts the instructions screen. On creation it inflates the layout and reports the activity start
 * to analytics. It then wires view, model and controller together and binds the back button
 * through an Interactor. Each resume reloads the help text and the theme.
 */
package com.jaldarel.relax.instructions;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.jaldarel.relax.IInteractor;
import com.jaldarel.relax.R;
import com.jaldarel.relax.RelaxApp;
import com.jaldarel.relax.enums.ITheme;

public final class InstructionsActivity extends Activity {
    private IController mController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialize
        setContentView(R.layout.activity_instructions);

        ((RelaxApp) getApplication()).getTracker();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);

        IView view = new com.jaldarel.relax.instructions.View(this);
        IModel model = new Model(this);
        mController = new Controller(view, model);

        IInteractor interactor = new Interactor(mController);
        // Must follow setContentView, since it looks up the back button in the inflated layout.
        interactor.connectToActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the saved theme is reapplied whenever the screen comes back to
        // the front.
        mController.loadState();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public void setTheme(ITheme theme) {
        ImageView iv = (ImageView) findViewById(R.id.background);
        iv.setImageDrawable(theme.getDefaultBackground(getResources()));
    }
}
