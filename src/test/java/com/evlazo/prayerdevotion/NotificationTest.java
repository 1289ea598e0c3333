/*
 * Tests the two notification sources under Robolectric: the daily receiver is called directly, and
 * the alarm service is created and given one start command. Each test expects exactly one posted
 * notification, whose content intent names the activity it opens. The receiver's notification must
 * also carry the app name as title, a fixed text, and a channel registered with the manager.
 */
package com.evlazo.prayerdevotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The notifications posted by the daily alarm's receiver and by the alarm service. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager notificationManager =
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void dailyReminderOpensNotificationSplash() {
        // Called directly, without broadcast dispatch, with the same intent the daily alarm
        // carries.
        new DailyNotificationReceiver().onReceive(context, new Intent(context, DailyNotificationReceiver.class));
        Notification notification = onlyNotificationOpening(ActivityNotificationSplash.class);
        assertEquals(context.getString(R.string.app_name),
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Check today's Devotion", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // A non-null lookup shows the receiver registered the channel it posts on.
        assertNotNull(notificationManager.getNotificationChannel(notification.getChannelId()));
    }

    @Test
    public void alarmServiceOpensMainScreen() {
        Robolectric.buildService(DailyNotificationAlarmService.class).create().startCommand(0, 1);
        onlyNotificationOpening(MainActivity.class);
    }

    private Notification onlyNotificationOpening(Class<?> activity) {
        List<Notification> notifications = shadowOf(notificationManager).getAllNotifications();
        assertEquals(1, notifications.size());
        Notification notification = notifications.get(0);
        // Robolectric keeps the intent wrapped by the PendingIntent, so its target component can
        // be read back.
        assertEquals(activity.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        return notification;
    }
}
