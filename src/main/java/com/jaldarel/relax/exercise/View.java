/*
 * Activity-backed screen for the breathing exercise. The controller given to setController drives
 * it: it swaps the play and pause buttons, fills the progress bar, names the current phase, feeds
 * durations to the TimerTextView and, at the end, replaces the controls with a completion message.
 * The timer reports back through onTimerTextViewFinish and onTimerTrigger, and both ask the
 * controller to finish, so the controller must be set before the timer runs out. Help, home and
 * log actions each send an analytics event through the application's tracker before starting
 * another activity.
 */
package com.jaldarel.relax.exercise;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.jaldarel.relax.IOptionsPrefs;
import com.jaldarel.relax.OptionsPrefs;
import com.jaldarel.relax.R;
import com.jaldarel.relax.RelaxApp;
import com.jaldarel.relax.enums.EPhase;
import com.jaldarel.relax.enums.IAnimStyle;
import com.jaldarel.relax.enums.ITheme;
import com.jaldarel.relax.exercise.util.TimerTextView;
import com.jaldarel.relax.exercise.util.TimerTextViewListener;
import com.jaldarel.relax.help_breathing.HelpBreathingActivity;
import com.jaldarel.relax.log.LogActivity;
import com.jaldarel.relax.main.MainActivity;
import com.jaldarel.relax.objects.AdManager;

import java.util.List;

/**
 * Because this class is itself named View, a bare View here means this class; View.GONE and
 * View.VISIBLE resolve to the private constants below, which copy android.view.View's values.
 */
final class View implements IView, TimerTextViewListener {

    //region field
    private IController mController = null;
    private Activity mActivity;
    private ProgressBar mProgressBar;
    private Tracker tracker;
    //endregion


    //region constructor
    @SuppressLint("WrongViewCast")
    public View(Activity activity) {
        mActivity = activity;
        // The progress bar is looked up once and kept; other widgets are found by id on each call,
        // so they must exist in the activity's current layout.
        mProgressBar = (ProgressBar) mActivity.findViewById(R.id.progressBar);
        ((TimerTextView) mActivity.findViewById(R.id.timer_textView)).setTimerTextViewListener(this);

        // Requires the activity's Application to be RelaxApp, or this cast throws.
        tracker = ((RelaxApp) mActivity.getApplication()).getTracker();

        // An interstitial is requested as soon as the screen is built and again on each play.
        AdManager.getInstance(activity).loadInterstitial();
    }
    //endregion


    //region IView implementation
    @Override
    public Tracker getTracker() {
        return tracker;
    }

    @Override
    public void setController(IController controller) {
        mController = controller;
    }

    @Override
    public void setTheme(ITheme theme, IAnimStyle animStyle) {
        Resources resources = mActivity.getResources();

        ImageView bg = (ImageView)mActivity.findViewById(R.id.background);
        // Only the theme's default background is applied; the anim style argument is not read
        // here.
        bg.setImageDrawable(theme.getDefaultBackground(resources));
    }

    @Override
    public void resumePreviousView(){
        // Goes back the same way the system Back key would, through the activity's onBackPressed.
        mActivity.onBackPressed();
    }

    @Override
    public void displayEndMessage() {

        // The end state hides all controls, the dial and the timer with GONE, so they give up
        // their space to the completed toolbar and the message.
        mActivity.findViewById(R.id.progressSection).setVisibility(View.GONE);
        mActivity.findViewById(R.id.dial).setVisibility(View.GONE);
        mActivity.findViewById(R.id.play_button).setVisibility(View.GONE);
        mActivity.findViewById(R.id.pause_button).setVisibility(View.GONE);
        mActivity.findViewById(R.id.help_button).setVisibility(View.GONE);
        mActivity.findViewById(R.id.timer_section).setVisibility(View.GONE);
        mActivity.findViewById(R.id.timer_textView).setVisibility(View.GONE);
        mActivity.findViewById(R.id.toolbar_completed).setVisibility(View.VISIBLE);
        mActivity.findViewById(R.id.textViewMessage).setVisibility(View.VISIBLE);

    }

    @Override
    public void setAnimationStyle(IAnimStyle animStyle) {
    }
    //endregion


    //region IView implementation
    @Override
    public void setDuration(List<Integer> durationList) {
        TimerTextView tv = (TimerTextView) mActivity.findViewById(R.id.timer_textView);
        // The list is handed unchanged to the timer, which does its own counting; startTimer then
        // starts it.
        tv.setTimer(durationList);
    }

    @Override
    public void startTimer() {
        TimerTextView tv = (TimerTextView) mActivity.findViewById(R.id.timer_textView);
        tv.start();
    }

    //endregion


    //region IView implementation
    @Override
    public void setProgressBarPercent(int percent) {
        // The value goes straight to the bar, so it reads as a percentage only while the bar's max
        // is 100, its default unless the layout sets another.
        mProgressBar.setProgress(percent);
    }

    @Override
    public void onExercisePlay() {
        // Play hides the play button with INVISIBLE rather than GONE, so the layout keeps its
        // place, and shows pause and the phase title.
        mActivity.findViewById(R.id.play_button).setVisibility(INVISIBLE);
        mActivity.findViewById(R.id.pause_button).setVisibility(VISIBLE);
        mActivity.findViewById(R.id.title).setVisibility(VISIBLE);
        AdManager.getInstance(mActivity).loadInterstitial();

        // Preferences are read afresh on each play, so the music and theme events carry the
        // current choices.
        IOptionsPrefs optionsPrefs = new OptionsPrefs(mActivity);

        // record the music and theme played
        getTracker().send(new HitBuilders.EventBuilder()
                .setCategory("Breathing")
                .setAction("Music Played")
                .setLabel(optionsPrefs.loadMusicStyle().toString())
                .build());
        getTracker().send(new HitBuilders.EventBuilder()
                .setCategory("Breathing")
                .setAction("Theme Played")
                .setLabel(optionsPrefs.loadTheme().toString())
                .build());
    }

    @Override
    public void onExercisePause() {
        mActivity.findViewById(R.id.play_button).setVisibility(VISIBLE);
        mActivity.findViewById(R.id.pause_button).setVisibility(INVISIBLE);
        mActivity.findViewById(R.id.title).setVisibility(INVISIBLE);
        // Pausing also empties the progress bar.
        mProgressBar.setProgress(0);
    }

    @Override
    public void hideTitle() {
        mActivity.findViewById(R.id.title).setVisibility(INVISIBLE);
    }

    @Override
    public void hidePlayButtons() {
        mActivity.findViewById(R.id.play_button).setVisibility(INVISIBLE);
        mActivity.findViewById(R.id.pause_button).setVisibility(INVISIBLE);
    }

    @Override
    public void pauseTimer() {
        TimerTextView tv = (TimerTextView) mActivity.findViewById(R.id.timer_textView);
        tv.pause();
    }

    @Override
    public void setPhase(EPhase phase) {
        TextView tv = (TextView) mActivity.findViewById(R.id.title);
        tv.setText(phase.getPhaseName(mActivity.getResources()));
    }
    //endregion

    //region TimerTextViewListener implementation
    @Override
    public void onTimerTextViewFinish() {
        // Both timer callbacks end the exercise the same way; mController must already be set or
        // this throws.
        mController.finishExercise();
    }
    //endregion

    @Override
    public void onTimerTrigger() {
        mController.finishExercise();
    }

    @Override
    public void hidePauseButton() {
        mActivity.findViewById(R.id.pause_button).setVisibility(INVISIBLE);
        mActivity.findViewById(R.id.play_button).setVisibility(VISIBLE);
    }

    @Override
    public void setJoeTransparency(float alpha) {
    }

    //region properties
    private static final int VISIBLE = android.view.View.VISIBLE;
    private static final int GONE = android.view.View.GONE;
    private static final int INVISIBLE = android.view.View.INVISIBLE;

    @Override
    public int getTimeRemaining() {
        TimerTextView tv = (TimerTextView) mActivity.findViewById(R.id.timer_textView);
        // Reads the remaining time from the timer, in whatever unit TimerTextView reports.
        return tv.getTimeRemaining();
    }
    //endregion

    @Override
    public void showHelp() {

        tracker.send(new HitBuilders.EventBuilder()
                .setCategory("Breathing")
                .setAction("Show Help")
                .build());

        // Pausing through the controller, the same path the pause button takes, stops the exercise
        // before the help screen covers it.
        mController.onPauseButtonClick();
        Log.d("jaldarel.relax.exercise", "Help -> Show");
        Intent i = new Intent(mActivity, HelpBreathingActivity.class);
        mActivity.startActivity(i);
        mActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void goHome() {

        tracker.send(new HitBuilders.EventBuilder()
                .setCategory("Breathing")
                .setAction("Go Straight Home")
                .build());

        Intent intent = new Intent(mActivity, MainActivity.class);
        // NEW_TASK with CLEAR_TASK empties the task, so Back from the main screen cannot return to
        // this exercise.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mActivity.startActivity(intent);

    }

    @Override
    public void viewLog() {

        tracker.send(new HitBuilders.EventBuilder()
                .setCategory("Breathing")
                .setAction("View Log")
                .build());

        // Unlike showHelp, this does not pause the exercise first, and the back stack is kept, so
        // Back returns here.
        Intent i = new Intent(mActivity, LogActivity.class);
        mActivity.startActivity(i);
        mActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
