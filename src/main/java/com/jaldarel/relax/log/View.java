/*
 * Drives the log screen's widgets on the given activity. On construction it fetches the analytics
 * tracker and shows the classic or modern table according to the saved mode preference, hiding the
 * other. Tables are filled by finding each cell by its tag and picking an image from the logged
 * minutes. Reset goes through a confirmation dialog that reports analytics events and calls the
 * controller on yes.
 */
package com.jaldarel.relax.log;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.TableLayout;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.jaldarel.relax.OptionsPrefs;
import com.jaldarel.relax.R;
import com.jaldarel.relax.RelaxApp;
import com.jaldarel.relax.enums.ITheme;

import java.util.Map;
import java.util.Set;

final class View implements IView {
    /**
     * Set by Controller's constructor and null until then; showConfirmResetDialog's yes button
     * calls it.
     */
    private IController mController;
    private Activity mActivity;
    private Tracker tracker;

    View(Activity activity) {
        mActivity = activity;

        tracker = ((RelaxApp) mActivity.getApplication()).getTracker();

        // Runs in the constructor, so the layout must already hold both tables.
        setMode();
    }

    @Override
    public void setMode() {
        OptionsPrefs prefs = new OptionsPrefs(mActivity);

        boolean isClassicMode = prefs.loadClassicModePref();
        if (isClassicMode) {
            android.view.View classicLog = mActivity.findViewById(R.id.tableClassic);
            classicLog.setVisibility(android.view.View.VISIBLE);
            android.view.View modernLog = mActivity.findViewById(R.id.tableModern);
            modernLog.setVisibility(android.view.View.GONE);
        } else {
            android.view.View classicLog = mActivity.findViewById(R.id.tableClassic);
            classicLog.setVisibility(android.view.View.GONE);
            android.view.View modernLog = mActivity.findViewById(R.id.tableModern);
            modernLog.setVisibility(android.view.View.VISIBLE);
        }
    }

    @Override
    public void setTheme(ITheme theme) {
        ImageView iv = (ImageView) mActivity.findViewById(R.id.background);
        iv.setImageDrawable(theme.getDefaultBackground(mActivity.getResources()));
    }

    @Override
    public void resumePreviousView() {
        mActivity.onBackPressed();
        mActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void setClassicTable(Map<String, Integer> tableMap) {
        TableLayout table = (TableLayout) mActivity.findViewById(R.id.tableClassic);

        Set<String> keys = tableMap.keySet();
        for (String tag : keys) {
            // Each key in the map is expected to tag an ImageView inside tableClassic.
            ImageView iv = (ImageView) table.findViewWithTag(tag);
            Integer minutesSpent = tableMap.get(tag);

            // Minutes are converted to hours for getResourceId; zero or less passes resource id 0,
            // so the cell shows no image.
            if (minutesSpent > 0)
                iv.setImageResource(getResourceId(minutesSpent / 60f));
            else iv.setImageResource(0);
        }
    }

    @Override
    public void setModernTable(Map<String, Integer> tableMap) {
        TableLayout table = (TableLayout) mActivity.findViewById(R.id.tableModern);

        Set<String> keys = tableMap.keySet();
        for (String tag : keys) {
            ImageView iv = (ImageView) table.findViewWithTag(tag);
            Integer minutesSpent = tableMap.get(tag);

            // Same rule as the classic table, but the tags are the renamed keys from
            // loadModernTable.
            if (minutesSpent > 0)
                iv.setImageResource(getResourceId(minutesSpent / 60f));
            else iv.setImageResource(0);
        }
    }

    /**
     * Picks one of five images by thresholds checked from the highest down, each strict: 90
     * minutes is 1.5 hours, so log_3; exactly 30 minutes is 0.5, not above 0.5, so log_1; 240
     * minutes gives log_4; over 480 minutes gives log_5.
     */
    private int getResourceId(float hoursSpent) {
        int resourceId = R.drawable.log_1;
        if (hoursSpent > 8) resourceId = R.drawable.log_5;
        else if (hoursSpent > 3) resourceId = R.drawable.log_4;
        else if (hoursSpent > 1) resourceId = R.drawable.log_3;
        else if (hoursSpent > 0.5) resourceId = R.drawable.log_2;
        return resourceId;
    }

    @Override
    public void showConfirmResetDialog() {
        // Logs that the prompt was shown, separately from the confirmed reset event below.
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory("Log")
                .setAction("Reset Prompt")
                .build());

        Resources r = mActivity.getResources();
        AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
        dialog.setMessage(r.getString(R.string.LOG_PROMPT_CLEAR));

        String yes = r.getString(R.string.PROMPT_YES);
        String no = r.getString(R.string.PROMPT_NO);

        dialog.setPositiveButton(yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Log")
                        .setAction("Reset")
                        .build());
                // Only the confirm path clears data; the controller resets the model and redraws
                // both tables.
                mController.resetLog();
            }
        });
        // A null listener makes the no button just dismiss the dialog.
        dialog.setNegativeButton(no, null);
        dialog.show();
    }

    @Override
    public void setController(Controller controller) {
        mController = controller;
    }
}
