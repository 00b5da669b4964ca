package com.jaldarel.relax.help_breathing;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.jaldarel.relax.IInteractor;
import com.jaldarel.relax.R;
import com.jaldarel.relax.RelaxApp;
import com.jaldarel.relax.enums.ITheme;

/**
 * Main Activity for the Breathing help.
 */
public final class HelpBreathingActivity extends Activity{

    private IController mController;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_breathing);

        //Get a Tracker in Google Analytics for this activity.
        ((RelaxApp) getApplication()).getTracker();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);

        //Instantiate the Model - View - Interactor - Controller
        IView view = new View(this);
        IModel model = new Model(this);
        mController = new Controller(view, model);
        // The interactor is not kept in a field. Its listeners hold the controller, and it must
        // run after setContentView because it looks views up by id.
        IInteractor interactor = new Interactor(mController);

        //Connect the interactor to the activity
        interactor.connectToActivity(this);

        // On the first run, back is hidden and close is shown, so the screen is left only through
        // close or continue, which clear the flag.
        if(((RelaxApp)this.getApplicationContext()).getFirstRunBreathing())
        {

            findViewById(R.id.back_button).setVisibility(android.view.View.INVISIBLE);
            findViewById(R.id.close_button).setVisibility(android.view.View.VISIBLE);
        }
    }

    @Override
    protected void onResume(){
        super.onResume();
        // This runs on every resume, not only on creation, so the background follows the saved
        // theme.
        mController.loadState();
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        // The fade replaces the default animation when the activity finishes.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Set the passed in theme as the default for the activity.
     * @param theme the theme to use for the activity
     */
    public void setTheme(ITheme theme){
        // This overloads Activity.setTheme(int). It only swaps the background image and leaves the
        // window theme unchanged.
        ImageView iv = (ImageView) this.findViewById(R.id.background);
        iv.setImageDrawable(theme.getDefaultBackground(this.getResources()));
    }
}
