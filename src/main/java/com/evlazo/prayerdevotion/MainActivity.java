package com.evlazo.prayerdevotion;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import java.util.Calendar;

/**
 * Main screen, opened by both splashes and the notification service. Its menu leads to the
 * reminder settings, which schedule the daily alarms through the static methods below.
 */
public class MainActivity extends AppCompatActivity {

    /** Kept so the alarm methods, called from the settings screen, need no Context. */
    private static Context appContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before either alarm method; until a MainActivity is created, appContext is
        // null and scheduling throws. The application context outlives the activity, so the static
        // field holds no activity.
        appContext = getApplicationContext();
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.toolbar));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.menu_notification_setting) {
            startActivity(new Intent(this, ActivityNotificationSettings.class));
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /** hour is of the day, 0 to 23. */
    public static void setMorningNotificationAlarm(int hour, int min) {
        setDailyAlarm(0, hour, min);
    }

    /** hour is of the day, 0 to 23. */
    public static void setEveningNotificationAlarm(int hour, int min) {
        setDailyAlarm(1, hour, min);
    }

    /**
     * Uses the same request codes as BootCompletedIntentReceiver (0 morning, 1 evening), so a new
     * time replaces the alarm already set.
     */
    private static void setDailyAlarm(int requestCode, int hour, int min) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // A time at or before now moves to tomorrow, so the first alarm never fires at once. At
        // 08:00, 07:05 gives tomorrow 07:05 and 09:00 gives today.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DATE, 1);
        }
        // The alarm is replaced only when both the request code and an equal Intent match. A
        // different target or action would leave the old alarm running too.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(appContext, requestCode,
                new Intent(appContext, DailyNotificationReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
        // From API 19 repeating alarms are inexact, so the system may deliver them later.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, alarmIntent);
    }
}
