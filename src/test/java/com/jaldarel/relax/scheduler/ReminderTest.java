/*
 * Follows the reminder alarm from scheduling to notification. Setting up MainActivity schedules a
 * repeating alarm, and firing it through the shadow alarm manager delivers a broadcast whose
 * receiver starts SchedulingService. Running that service then posts the notification. The other
 * tests check that a cancel from a new AlarmReceiver removes the alarm and that the boot broadcast
 * schedules it again.
 */
package com.jaldarel.relax.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.jaldarel.relax.R;
import com.jaldarel.relax.main.MainActivity;
import com.jaldarel.relax.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    /**
     * One day in milliseconds.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow records every alarm set through the application's AlarmManager, so
     * peekNextScheduledAlarm returns what the app scheduled.
     */
    private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));

    @Test
    public void alarmSetAtStartPostsReminderThatOpensApp() {
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The alarm repeats every three days.
        assertEquals(3 * DAY, alarm.getIntervalMs());
        // The trigger time is on the elapsed-realtime clock. The first firing only has to fall
        // between 2 and 4 days from now, so 3 days passes.
        long wait = alarm.getTriggerAtMs() - SystemClock.elapsedRealtime();
        assertTrue(wait > 2 * DAY && wait < 4 * DAY);

        alarms.fireAlarm(alarm);
        // The fired broadcast is delivered on the main looper; idling it runs the receiver, which
        // starts the service.
        shadowOf(Looper.getMainLooper()).idle();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(SchedulingService.class.getName(), service.getComponent().getClassName());
        // A started service does not run by itself here. Building it with the captured intent and
        // calling startCommand runs its work before the notification is read.
        Robolectric.buildService(SchedulingService.class, service).create().startCommand(0, 1);

        List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals(app.getString(R.string.REMINDER_TEXT), shadowOf(posted.get(0)).getContentText().toString());
        // Tapping the notification opens the splash screen, not the main menu.
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        // A wake lock taken while handling the reminder must have been released by the end.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void aNewReceiverCancelsTheAlarmAnotherOneSet() {
        // Set and cancel use separate instances, so the cancel has to find the alarm without
        // sharing state with the instance that set it.
        new AlarmReceiver().setAlarm(app);
        new AlarmReceiver().cancelAlarm(app);
        assertNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void bootSetsAlarmAgain() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // A reboot drops the alarm.
        app.getSystemService(AlarmManager.class).cancel(alarms.peekNextScheduledAlarm().operation);
        assertNull(alarms.peekNextScheduledAlarm());

        // Delivered to the receiver only once the main looper is idled below.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        // Only checks that an alarm exists again, not its interval or trigger time.
        assertNotNull(alarms.peekNextScheduledAlarm());
    }
}
