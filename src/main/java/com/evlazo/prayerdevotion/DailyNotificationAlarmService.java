/*
 * Started service that posts one notification opening MainActivity each time it is started, then
 * stops itself. It cannot be bound, since onBind returns null.
 */
package com.evlazo.prayerdevotion;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import java.util.Random;

public class DailyNotificationAlarmService extends Service {

	private NotificationManager mManager;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);

		mManager = (NotificationManager) getApplicationContext()
				.getSystemService(Context.NOTIFICATION_SERVICE);

		Intent notificationIntent = new Intent(getApplicationContext(), MainActivity.class);
		// CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front instead of
		// stacking a new copy.
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent pendingNotificationIntent = PendingIntent.getActivity(
				getApplicationContext(), 0, notificationIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		Uri alarmSound = RingtoneManager
				.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				getApplicationContext()).setSmallIcon(R.mipmap.ic_launcher)
				.setContentTitle(Constant.DIR_NAME)
				.setContentText("Touch to check today's latest news.")
				.setSound(alarmSound).setAutoCancel(true)
				.setWhen(System.currentTimeMillis())
				.setContentIntent(pendingNotificationIntent)
				.setVibrate(new long[] { 1000, 1000, 1000, 1000, 1000 });

		// nextInt(8999) gives 0 to 8998, so ids run from 1000 to 9998; a new id makes a new
		// notification instead of replacing an earlier one.
		int mID = new Random().nextInt(8999) + 1000;
		mManager.notify(mID, builder.build());
		// stopSelf(startId) stops the service only if no newer start request has arrived.
		stopSelf(startId);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
