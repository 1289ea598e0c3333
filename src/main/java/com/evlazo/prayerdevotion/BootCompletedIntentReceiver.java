/*
 * Re-creates both daily notification alarms after the device boots, since AlarmManager alarms are
 * cleared on reboot. It reads the saved morning and evening times and picks, for each, the next
 * matching moment today or tomorrow. It then registers a repeating daily RTC_WAKEUP alarm that
 * broadcasts to DailyNotificationReceiver.
 */
package com.evlazo.prayerdevotion;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Calendar;

public class BootCompletedIntentReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {

			SharedPreferences sharedpreferences = context.getSharedPreferences(
					Constant.KEY_SHARED_PREF, Context.MODE_PRIVATE);
			int mAMHH = Integer.parseInt(sharedpreferences.getString(
					Constant.KEY_AM_NOTIFICATION_HOUR,"00"));
			int mAMMM = Integer.parseInt(sharedpreferences.getString(
					Constant.KEY_AM_NOTIFICATION_MIN,"00"));
			// Saved evening hours are 12-hour values, so 12 is added and "07" becomes 19. With
			// nothing saved, the defaults give 00:00 for morning and 12:00 for evening.
			int mPMHH = Integer.parseInt(sharedpreferences.getString(
					Constant.KEY_PM_NOTIFICATION_HOUR,"00")) + 12;
			int mPMMM = Integer.parseInt(sharedpreferences.getString(
					Constant.KEY_PM_NOTIFICATION_MIN,"00"));

			//SET AM NOTIFICATION
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(System.currentTimeMillis());
			// A time still ahead today, or within the current minute, is kept for today; otherwise
			// it moves to tomorrow. At 08:30 with a 06:00 morning time, 8 > 6, so the alarm is set
			// for 06:00 tomorrow.
			if (calendar.getTime().getHours()<mAMHH
					|| (calendar.getTime().getHours()==mAMHH && calendar.getTime().getMinutes()<=mAMMM)){
				calendar.set(Calendar.HOUR_OF_DAY,mAMHH);
				calendar.set(Calendar.MINUTE, mAMMM);
				calendar.set(Calendar.SECOND, 0);
			}
			else
			{
				// Calendar is lenient by default, so day 31 + 1 rolls over to the first of the
				// next month.
				calendar.set(Calendar.DATE, calendar.getTime().getDate()+1);
				calendar.set(Calendar.HOUR_OF_DAY,mAMHH);
				calendar.set(Calendar.MINUTE, mAMMM);
				calendar.set(Calendar.SECOND, 0);
			}
			Intent alarmIntent = new Intent(context, DailyNotificationReceiver.class);
			PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(context, 0,
					alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarmPendingIntent);

			//SET PM NOTIFICATION
			Calendar calendarPM = Calendar.getInstance();
			calendarPM.setTimeInMillis(System.currentTimeMillis());
			if (calendarPM.getTime().getHours()<mPMHH
					|| (calendarPM.getTime().getHours()==mPMHH && calendarPM.getTime().getMinutes()<=mPMMM)){
				calendarPM.set(Calendar.HOUR_OF_DAY,mPMHH);
				calendarPM.set(Calendar.MINUTE,mPMMM);
				calendarPM.set(Calendar.SECOND, 0);
			}
			else
			{
				calendarPM.set(Calendar.DATE, calendarPM.getTime().getDate()+1);
				calendarPM.set(Calendar.HOUR_OF_DAY,mPMHH);
				calendarPM.set(Calendar.MINUTE,mPMMM);
				calendarPM.set(Calendar.SECOND, 0);
			}

			Intent alarmIntentPM = new Intent(context, DailyNotificationReceiver.class);
			// Request code 1 differs from the morning alarm's 0. The two intents are otherwise
			// equal, so with the same code FLAG_UPDATE_CURRENT would reuse one PendingIntent and
			// the evening alarm would replace the morning one.
			PendingIntent alarmPendingIntentPM = PendingIntent.getBroadcast(context, 1,
					alarmIntentPM, PendingIntent.FLAG_UPDATE_CURRENT);

			AlarmManager alarmManagerPM = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			alarmManagerPM.setRepeating(AlarmManager.RTC_WAKEUP, calendarPM.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarmPendingIntentPM);



		}
	}
}
