/*
 * Hosts the setup screen. onCreate inflates the layout, starts preloading an interstitial ad,
 * reports the activity start to analytics, and wires the view, model, controller and interactor
 * together. onResume reloads saved state into the screen each time it becomes visible.
 */
package com.jaldarel.relax.setup2;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.jaldarel.relax.IInteractor;
import com.jaldarel.relax.R;
import com.jaldarel.relax.RelaxApp;
import com.jaldarel.relax.objects.AdManager;

public final class Setup2Activity extends Activity  {

   private IView mView = null;
   private IController mController = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup2);

        //preload ad
        AdManager.getInstance(this).loadInterstitial();

        ((RelaxApp) getApplication()).getTracker();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);

        // Wiring happens after setContentView, so every widget id the interactor looks up is in
        // the inflated layout.
        mView = new View(this);
        IModel model = new Model(this);
        mController = new Controller(mView, model);
        IInteractor interactor = new Interactor(mController);
        interactor.connectToActivity(this);
   }

   @Override
   protected void onResume() {
      super.onResume();
      // Runs on every resume, so the screen reflects what is currently saved each time it is
      // shown.
      mController.loadState();
      mView.setTitles();
      mView.setMode();

      //preload interstitial ad
      AdManager.getInstance(this).loadInterstitial();
   }

   @Override
   public void onBackPressed() {
      super.onBackPressed();
      // Called after super so the fade animations apply to this closing transition.
      overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
   }

}
