/*
 * Tests the app's start under Robolectric. The launcher activity is taken from the package's
 * launch intent, while the notification splash is built by its class. Each splash must reset the
 * interstitial flag in shared preferences. Through the shared helper, each must then start
 * MainActivity after more than four and at most six seconds of main-looper time, and finish
 * itself. The main screen's title and its menu entry for the reminder settings are checked as
 * well.
 */
package com.evlazo.prayerdevotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The app's start: launcher splash, notification splash, main screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = context.getSharedPreferences(Constant.KEY_SHARED_PREF, Context.MODE_PRIVATE);

    @Test
    public void launcherShowsSplashThenOpensMainScreen() throws Exception {
        // Setting the flag to true first, and reading it back with true as the default, proves the
        // splash itself stored false.
        prefs.edit().putBoolean(Constant.KEY_INTERSTITIAL_ADD, true).commit();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class name comes from the launch intent, so the test follows whichever activity the
        // manifest marks as launcher; asSubclass fails if it is not an Activity.
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        assertNotNull(splash.findViewById(R.id.imgSplash));
        assertFalse(prefs.getBoolean(Constant.KEY_INTERSTITIAL_ADD, true));

        // Building the main screen from the intent the splash started checks that this very intent
        // opens it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainScreenOpenedAfterFiveSeconds(splash))
                .setup().get();
        assertEquals(context.getString(R.string.app_name), main.getSupportActionBar().getTitle());
    }

    @Test
    public void notificationSplashOpensMainScreen() {
        prefs.edit().putBoolean(Constant.KEY_INTERSTITIAL_ADD, true).commit();
        Activity splash = Robolectric.buildActivity(ActivityNotificationSplash.class).setup().get();
        assertFalse(prefs.getBoolean(Constant.KEY_INTERSTITIAL_ADD, true));
        mainScreenOpenedAfterFiveSeconds(splash);
    }

    @Test
    public void mainMenuOpensNotificationSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertEquals(context.getString(R.string.drawer_notification_setting),
                toolbar.getMenu().findItem(R.id.menu_notification_setting).getTitle());
        // Runs the activity's onOptionsItemSelected for that item; Robolectric records the started
        // intent instead of launching it.
        toolbar.getMenu().performIdentifierAction(R.id.menu_notification_setting, 0);
        assertEquals(ActivityNotificationSettings.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static Intent mainScreenOpenedAfterFiveSeconds(Activity splash) {
        // Four seconds of idle time must start nothing and six in all must start MainActivity, so
        // the splash delay lies in that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        return next;
    }
}
