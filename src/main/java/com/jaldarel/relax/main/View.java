/*
 * Carries out the home screen's visible work on one activity: it sets button titles and the theme
 * background, shows the medical warning and opens each feature screen. Navigation sends an
 * analytics event in category Main and then starts the target activity with a fade transition. The
 * quick start path may first show an interstitial ad, and it opens the exercise screen only once
 * the ad is closed. The class shares its simple name with android.view.View, so this package uses
 * it without that import.
 */
package com.jaldarel.relax.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.jaldarel.relax.R;
import com.jaldarel.relax.RelaxApp;
import com.jaldarel.relax.enums.ITheme;
import com.jaldarel.relax.exercise.ExerciseActivity;
import com.jaldarel.relax.instructions.InstructionsActivity;
import com.jaldarel.relax.log.LogActivity;
import com.jaldarel.relax.meditation_menu.MeditationMenuActivity;
import com.jaldarel.relax.objects.AdManager;
import com.jaldarel.relax.options.OptionsActivity;
import com.jaldarel.relax.setup1.Setup1Activity;
import com.jaldarel.relax.theme_chooser.ThemeChooserActivity;

final class View implements IView {

    private Activity mActivity;
    private boolean isFirstRunBreathing;
    private Tracker tracker;

    View(Activity activity) {
        mActivity = activity;
        // The tracker is fetched once here and reused by every navigation event.
        tracker = ((RelaxApp) mActivity.getApplication()).getTracker();
        // Calling setTitles from the constructor requires the activity's content view to be set
        // already; otherwise the button lookups return null.
        setTitles();
    }

    @Override
    public void setTitles() {
        ((Button) mActivity.findViewById(R.id.begin_button)).setText(R.string.HOME_BUTTON_BREATHING);

        ((Button) mActivity.findViewById(R.id.quick_start_button)).setText(R.string.HOME_BUTTON_QUICK_START);

        ((Button) mActivity.findViewById(R.id.meditation_button)).setText(R.string.HOME_BUTTON_MEDITATION);
    }

    @Override
    public boolean isFirstRunBreathing() {
        // The flag is reread from the application on every call, and the field only keeps the last
        // value read.
        isFirstRunBreathing = ((RelaxApp) mActivity.getApplication()).getFirstRunBreathing();
        return isFirstRunBreathing;
    }

    @Override
    public void setTheme(ITheme theme) {

        Resources resources = mActivity.getResources();
        ImageView bg = (ImageView) mActivity.findViewById(R.id.background);
        // The theme supplies the drawable from the activity's resources.
        bg.setImageDrawable(theme.getMainBackground(resources));
    }

    @Override
    public void startSetupView() {

        tracker.send(new HitBuilders.EventBuilder()
                .setCategory("Main")
                .setAction("Do Breathing")
                .build());

        Intent intent = new Intent(mActivity, Setup1Activity.class);
        mActivity.startActivity(intent);
        // The transition override applies to the activity just started, so it must follow
        // startActivity.
        mActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void startInstructionsView() {

        tracker.send(new HitBuilders.EventBuilder()
                .setCategory("Main")
                .setAction("View Help")
                .build());

        Intent intent = new Intent(mActivity, InstructionsActivity.class);
        mActivity.startActivity(intent);
        mActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void startLogView() {

        tracker.send(new HitBuilders.EventBuilder()
                .setCategory("Main")
                .setAction("View Log")
                .build());

        Intent intent = new Intent(mActivity, LogActivity.class);
        mActivity.startActivity(intent);
        mActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void startOptionsView() {

        tracker.send(new HitBuilders.EventBuilder()
                .setCategory("Main")
                .setAction("View Options")
                .build());

        Intent intent = new Intent(mActivity, OptionsActivity.class);
        mActivity.startActivity(intent);
        mActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void startThemeSelectorView() {

        tracker.send(new HitBuilders.EventBuilder()
                .setCategory("Main")
                .setAction("First Run")
                .build());

        // The Controller constructor opens this on first run, and it is logged under the action
        // First Run.
        Intent intent = new Intent(mActivity, ThemeChooserActivity.class);
        mActivity.startActivity(intent);
        mActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void startExerciseView() {

        // An ad is shown only when all three conditions hold: this is not the first breathing run,
        // the ad wait period is over, and an interstitial is loaded. If any one fails, for example
        // on the first breathing run, the exercise opens at once.
        if (!isFirstRunBreathing() && AdManager.getInstance(mActivity).isWaitPeriodOver() && AdManager.getInstance(mActivity).isLoaded()) {
            AdManager.getInstance(mActivity).displayInterstitial();
            // The listener makes closing the ad the trigger for opening the exercise screen, so
            // the screen does not open until the ad is dismissed.
            AdManager.getInstance(mActivity).interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    doActualStartExerciseView();
                }
            });
        } else {
            doActualStartExerciseView();
        }

    }

    /**
     * Both paths share this final step, so the Quick Start event is logged once per exercise
     * start, with or without an ad.
     */
    private void doActualStartExerciseView() {
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory("Main")
                .setAction("Do Quick Start")
                .build());

        Intent intent = new Intent(mActivity, ExerciseActivity.class);
        mActivity.startActivity(intent);
        mActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void showMedicalWarning() {

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage(mActivity.getResources().getString(R.string.medical_warning));
        // A null listener leaves the OK button to simply dismiss the dialog.
        builder.setPositiveButton(mActivity.getResources().getString(R.string.common_ok), null);

        builder.show();
    }

    @Override
    public void startMeditationView() {

        tracker.send(new HitBuilders.EventBuilder()
                .setCategory("Main")
                .setAction("Do Meditation")
                .build());

        Intent intent = new Intent(mActivity, MeditationMenuActivity.class);
        mActivity.startActivity(intent);
        mActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

}
