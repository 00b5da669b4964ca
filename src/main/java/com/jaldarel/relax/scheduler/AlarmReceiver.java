package com.jaldarel.relax.scheduler;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

import java.util.Calendar;
import java.util.Random;

/**
 * This BroadcastReceiver automatically (based on an alarm) receives the intent
 * that was registered for the event and starts the scheduling service. The alarm
 * repeats roughly every 3 days, first firing 3 days from now at a random minute after 8am.
 */
public class AlarmReceiver extends WakefulBroadcastReceiver {

    /**
     * Both fields are assigned by setAlarm and cancelAlarm.
     */
    private PendingIntent alarmIntent;
    private AlarmManager alarmMgr;

    /**
     * The wakeful start holds a wake lock until completeWakefulIntent is called with the service
     * intent, so the device stays awake into SchedulingService.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent service = new Intent(context, SchedulingService.class);
        startWakefulService(context, service);
    }

    /**
     * Schedules an alarm that repeats about every 72 hours and enables BootReceiver. Calling it
     * again gives the same PendingIntent, so the AlarmManager replaces the earlier alarm instead
     * of adding a second one.
     */
    public void setAlarm(Context context)
    {
        alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);
        // An equal intent with request code 0 yields the same PendingIntent, which is what lets
        // cancelAlarm match this alarm.
        alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

        Calendar nowTime = Calendar.getInstance();
        Calendar firstAlarmStart = Calendar.getInstance();
        firstAlarmStart.setTimeInMillis(System.currentTimeMillis());

        //Set a random minute between 1 and 59 after 8am
        int startIntervalMins = 1;
        int endIntervalMins = 59;
        Random r = new Random();
        // nextInt(59) returns 0..58, so the minute falls in 1..59.
        int randomMinute = r.nextInt(endIntervalMins) + startIntervalMins;

        // The day is moved first, then the hour and minute. Seconds and milliseconds stay those of
        // now. For example, 14:30:20 on the 10th becomes 08:randomMinute:20 on the 13th.
        firstAlarmStart.add(Calendar.DAY_OF_MONTH, 3);
        firstAlarmStart.set(Calendar.HOUR_OF_DAY, 8);
        firstAlarmStart.set(Calendar.MINUTE, randomMinute);

        int nowTimeInt = nowTime.get(Calendar.HOUR_OF_DAY);
        int firstAlarmStartInt = firstAlarmStart.get(Calendar.HOUR_OF_DAY);

        // 1000 * 60 * 60 * 72 = 259,200,000 ms, which is 72 hours. It still fits in int arithmetic
        // before widening.
        long alarmInterval = 1000 * 60 * 60 * 72;
        // This is a wall-clock gap turned into a delay, because ELAPSED_REALTIME counts from boot
        // and not from the calendar.
        long alarmStart = firstAlarmStart.getTimeInMillis() - nowTime.getTimeInMillis();

        // Date.getYear is the year minus 1900 and getMonth is 0-based, so these logs are not
        // calendar dates as written.
        Log.i("relax.alarm", String.format("Current Time: %d-%d-%d, %d:%d", nowTime.getTime().getYear(), nowTime.getTime().getMonth(), nowTime.getTime().getDate(), nowTime.getTime().getHours(), nowTime.getTime().getMinutes()));
        Log.i("relax.alarm", String.format("First Alarm Start: %d-%d-%d, %d:%d", firstAlarmStart.getTime().getYear(), firstAlarmStart.getTime().getMonth(), firstAlarmStart.getTime().getDate(), firstAlarmStart.getTime().getHours(), firstAlarmStart.getTime().getMinutes()));
        Log.i("relax.alarm", String.format("Repeating Alarm (ms): %d", alarmInterval));
        Log.i("relax.alarm", String.format("Alarm to Start (ms): %d", alarmStart));

        // Set the alarm to start at approximately the first alarm time
        alarmMgr.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + alarmStart, alarmInterval, alarmIntent);

        // Enable {@code BootReceiver} to automatically restart the alarm when the
        // device is rebooted.
        ComponentName receiver = new ComponentName(context, BootReceiver.class);
        PackageManager pm = context.getPackageManager();

        // DONT_KILL_APP keeps the running process alive when the component state changes.
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);

        Log.i("relax.alarm", "Alarm SET");
    }

    public void cancelAlarm(Context context)
    {
        // The same intent as setAlarm's gives its PendingIntent, so the alarm set by any instance
        // is cancelled. BootReceiver is disabled too.
        alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        alarmIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmReceiver.class), 0);
        if (alarmMgr!= null) {
            // Cancel the alarms.
            alarmMgr.cancel(alarmIntent);
            Log.i("relax.alarm", "Alarm canceled");
        }

        // Disable {@code BootReceiver} so that it doesn't automatically restart the
        // alarms when the device is rebooted.
        ComponentName receiver = new ComponentName(context, BootReceiver.class);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }
}
