/*
 * Carries out the Controller's screen actions on the host activity. It sets button texts and the
 * background image, sends analytics events for help, options and purchase, and starts the next
 * activities with explicit Intents. The tracker is fetched from the application once, in the
 * constructor, and is also handed to the Controller through getTracker, so both send through the
 * same instance. Back and home both end in onBackPressed.
 */
package com.jaldarel.relax.setup1;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.jaldarel.relax.PurchaseActivity;
import com.jaldarel.relax.R;
import com.jaldarel.relax.RelaxApp;
import com.jaldarel.relax.custom_setup.CustomSetupActivity;
import com.jaldarel.relax.enums.ITheme;
import com.jaldarel.relax.help_breathing.HelpBreathingActivity;
import com.jaldarel.relax.options.OptionsActivity;
import com.jaldarel.relax.setup2.Setup2Activity;

final class View implements IView
{
	private Activity mActivity;
	
	View(Activity activity) {
		mActivity=activity;
        // The tracker is assigned here, before any handler can run; the field itself is declared
        // further down the class.
        tracker = ((RelaxApp)mActivity.getApplication()).getTracker();

		// Titles are set at construction because the activity has already set its layout by then;
		// onResume sets them again.
		setTitles();

	}

	@Override
	public void setTitles() {
    	
    	mActivity.findViewById(R.id.back_button);
    	
    	((Button)mActivity.findViewById(R.id.beginner_button)).setText(R.string.EXERCISE_LEVEL_BEGINNER);

        ((Button)mActivity.findViewById(R.id.beginner_button2)).setText(R.string.EXERCISE_LEVEL_BEGINNER);
		
    	((Button)mActivity.findViewById(R.id.intermediate_button)).setText(R.string.EXERCISE_LEVEL_INTERMEDIATE);
    	
    	((Button)mActivity.findViewById(R.id.advanced_button)).setText(R.string.EXERCISE_LEVEL_ADVANCED);

        ((Button)mActivity.findViewById(R.id.buyFullVersion)).setText(R.string.BUTTON_BUY_VERSION);
	}

	@Override
	public void resumePreviousView() {
		mActivity.onBackPressed();
		
	}

    private Tracker tracker;

    @Override
    public Tracker getTracker() {
        return tracker;
    }

	@Override
	public void setTheme(ITheme theme) {
		// The layout must contain an ImageView with this id; the theme picks the drawable using
		// the activity's resources.
		ImageView background=(ImageView) mActivity.findViewById(R.id.background);
	    Drawable drawable=theme.getDefaultBackground(mActivity.getResources());
	    background.setImageDrawable(drawable);		
	}

	@Override
	public void startSetup2View() {
		// No extras are attached, because the Controller saves the chosen difficulty through the
		// Model before it calls this.
		Intent intent=new Intent(mActivity,Setup2Activity.class);
		mActivity.startActivity(intent);	
	}

	@Override
	public void startCustomView() {
		Intent intent=new Intent(mActivity,CustomSetupActivity.class);
		mActivity.startActivity(intent);	
		
	}

    @Override
    public void launchFullVersionPage() {
        // The purchase event is sent here in the View, unlike the level choices, whose events the
        // Controller sends.
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory("Menu 1 Breathing")
                .setAction("Buy Full")
                .build());

        Intent intent=new Intent(mActivity,PurchaseActivity.class);
        mActivity.startActivity(intent);
        // The fade replaces the default transition and has to follow startActivity to apply to it.
        mActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void showHelp() {
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory("Menu 1 Breathing")
                .setAction("Show Help")
                .build());

        Log.d("jaldarel.relax.exercise", "Help -> Show");
        Intent intent=new Intent(mActivity,HelpBreathingActivity.class);
        mActivity.startActivity(intent);
        mActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void showOptions() {
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory("Menu 1 Breathing")
                .setAction("Show Options")
                .build());

        Intent intent=new Intent(mActivity,OptionsActivity.class);
        mActivity.startActivity(intent);
    }

    @Override
    public void goHome() {
        // Navigation is the same as for back; the only difference is the separate analytics action
        // the Controller sends first.
        mActivity.onBackPressed();
    }

}
