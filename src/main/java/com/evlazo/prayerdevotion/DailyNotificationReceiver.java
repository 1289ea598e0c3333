/*
 * Handles the daily alarm broadcasts by posting a notification that opens
 * ActivityNotificationSplash, with the default notification sound, vibration and auto-cancel on
 * tap. On Android O and later it first creates a high-importance channel whose id is the app name.
 */
package com.evlazo.prayerdevotion;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import java.util.Random;

public class DailyNotificationReceiver extends BroadcastReceiver {

	/**
	 * Set only on Android O and later; on older versions it stays null and setChannelId receives
	 * null.
	 */
	String CHANNEL_ID;
	/**
	 * Affects only the channel name; it starts at 30 and goes up by one after each notification
	 * this receiver instance posts.
	 */
	int MID = 30;
	@Override
	public void onReceive(Context context, Intent intent) {
		long when = System.currentTimeMillis();

		NotificationManager mManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		Intent notificationIntent = new Intent(context, ActivityNotificationSplash.class);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent pendingNotificationIntent = PendingIntent.getActivity(
				context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		Uri alarmSound = RingtoneManager
				.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			CHANNEL_ID = context.getResources().getString(R.string.app_name);
			String CHANNEL_NAME = context.getResources().getString(R.string.app_name) + MID;
			NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
					NotificationManager.IMPORTANCE_HIGH);
			mManager.createNotificationChannel(notificationChannel);
		}

		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				context).setSmallIcon(R.mipmap.ic_launcher)
				.setContentTitle(context.getResources().getString(R.string.app_name))
				.setContentText("Check today's Devotion").setSound(alarmSound)
				.setAutoCancel(true).setWhen(when)
				.setChannelId(CHANNEL_ID)
				.setContentIntent(pendingNotificationIntent)
				.setVibrate(new long[] { 1000, 1000, 1000, 1000, 1000 });

		// Random ids from 1000 to 9998 keep each new notification from replacing the one before
		// it.
		int mID = new Random().nextInt(8999) + 1000;
		mManager.notify(mID, builder.build());
		MID++;
	}
}
