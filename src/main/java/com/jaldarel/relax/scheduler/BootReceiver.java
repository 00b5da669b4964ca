package com.jaldarel.relax.scheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Sets the reminder alarm again after a reboot (BOOT_COMPLETED, the manifest's only action). AlarmReceiver enables this receiver in setAlarm
 * and disables it in cancelAlarm.
 */
public class BootReceiver extends BroadcastReceiver {

    AlarmReceiver alarm = new AlarmReceiver();

    @Override
    public void onReceive(Context context, Intent intent) {
        alarm.setAlarm(context);
    }
}
