/*
 * Tests the reminder settings and the daily alarms under Robolectric. The helper choose opens the
 * time picker from a settings row and confirms a time. The test then compares the screen's labels,
 * the zero-padded strings saved in shared preferences and the alarms held by the shadow
 * AlarmManager. dailyAlarmTimes checks each alarm's type, interval, target and range, and returns
 * their times sorted. The boot receiver is called both directly and through a real broadcast, with
 * and without the boot action.
 */
package com.evlazo.prayerdevotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Looper;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** Choosing the reminder times, and their daily alarms before and after a reboot. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = context.getSharedPreferences(Constant.KEY_SHARED_PREF, Context.MODE_PRIVATE);
    private final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

    @Test
    public void settingsSaveShowAndScheduleChosenTimes() {
        // The settings screen is reached through the main screen.
        Robolectric.buildActivity(MainActivity.class).setup();
        // MainActivity is set up first because its static alarm methods use the application
        // context stored in its onCreate.
        Activity settings = Robolectric.buildActivity(ActivityNotificationSettings.class).setup().get();
        TextView morning = settings.findViewById(R.id.txt_morning_notification_time);
        TextView evening = settings.findViewById(R.id.txt_evening_notification_time);
        assertEquals("00:00 AM", morning.getText().toString());
        assertEquals("00:00 PM", evening.getText().toString());

        choose(settings, R.id.morning_notification_setting_linear, 7, 5);
        assertEquals("07:05 AM", morning.getText().toString());
        assertEquals(Arrays.asList("07:05"), dailyAlarmTimes());
        // The same 7:05 on the evening row gives an alarm at 19:05 while the label reads 07:05 PM,
        // so the evening hour is shifted by twelve.
        choose(settings, R.id.evening_notification_setting_linear, 7, 5);
        assertEquals("07:05 PM", evening.getText().toString());
        assertEquals(Arrays.asList("07:05", "19:05"), dailyAlarmTimes());
        assertEquals("07", prefs.getString(Constant.KEY_AM_NOTIFICATION_HOUR, null));
        assertEquals("05", prefs.getString(Constant.KEY_AM_NOTIFICATION_MIN, null));
        // The saved evening hour is "07" as picked, not "19".
        assertEquals("07", prefs.getString(Constant.KEY_PM_NOTIFICATION_HOUR, null));
        assertEquals("05", prefs.getString(Constant.KEY_PM_NOTIFICATION_MIN, null));

        // A reboot re-registers the very same two alarms rather than adding others.
        new BootCompletedIntentReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Still two times: the alarms set at boot replace the two from the settings instead of
        // adding to them.
        assertEquals(Arrays.asList("07:05", "19:05"), dailyAlarmTimes());

        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void bootReschedulesSavedTimesAndOtherBroadcastsNothing() {
        // The evening time is saved as "07" and "05", so the expected 19:05 below shows that the
        // twelve-hour shift is also applied at boot.
        prefs.edit().putString(Constant.KEY_AM_NOTIFICATION_HOUR, "06")
                .putString(Constant.KEY_AM_NOTIFICATION_MIN, "30")
                .putString(Constant.KEY_PM_NOTIFICATION_HOUR, "07")
                .putString(Constant.KEY_PM_NOTIFICATION_MIN, "05").commit();
        // Any action other than boot completed must schedule no alarm.
        new BootCompletedIntentReceiver().onReceive(context, new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        assertEquals(Collections.emptyList(), dailyAlarmTimes());

        // Sent through the system, so it reaches the receiver only if the manifest registers it
        // for this action; idling the looper delivers it.
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("06:30", "19:05"), dailyAlarmTimes());
    }

    private static void choose(Activity settings, int row, int hour, int min) {
        settings.findViewById(row).performClick();
        // Idling the looper lets the dialog opened by the click show before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Once shown, the picker offers hours up to 11 only, in a half of the day that is locked.
        NumberPicker hours = dialog.findViewById(Resources.getSystem().getIdentifier("hour", "id", "android"));
        assertEquals(11, hours.getMaxValue());
        assertFalse(dialog.findViewById(Resources.getSystem().getIdentifier("amPm", "id", "android")).isEnabled());
        // Sets the picker to the given time and confirms with the positive button, which runs the
        // screen's time-set listener.
        dialog.updateTime(hour, min);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Checks that every alarm is a daily one for the reminder receiver within the next day; the
     * boot receiver keeps a time in the current minute for today.
     */
    private List<String> dailyAlarmTimes() {
        long now = System.currentTimeMillis();
        List<String> times = new ArrayList<>();
        for (ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
            // A trigger up to a minute back passes: at 10:30:40, a 10:30:00 trigger is 40 s before
            // now. The upper bound keeps every alarm within one day.
            assertTrue(alarm.getTriggerAtMs() > now - 60 * 1000 && alarm.getTriggerAtMs() <= now + AlarmManager.INTERVAL_DAY);
            assertEquals(DailyNotificationReceiver.class.getName(),
                    shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
            // Formatted in the default time zone, as Calendar set it; sorting makes the list
            // independent of scheduling order, e.g. 06:30 before 19:05.
            times.add(new SimpleDateFormat("HH:mm").format(new Date(alarm.getTriggerAtMs())));
        }
        Collections.sort(times);
        return times;
    }
}
