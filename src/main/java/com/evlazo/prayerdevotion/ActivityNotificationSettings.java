/*
 * Lets the user choose the morning and evening daily notification times and saves them. Tapping a
 * row reads that row's saved hour and minute, sets isAMNotificationSetting and opens a
 * CustomTimePickerDialog seeded with those values. The dialog reads the same flag to narrow its
 * hour range and lock AM/PM. timeSetListener reads it again to choose which MainActivity alarm
 * method to call, which preference keys to write and which label to refresh. So the flag must be
 * set before the dialog is built and must not change while the dialog is open.
 */
package com.evlazo.prayerdevotion;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.android.gms.ads.InterstitialAd;

public class ActivityNotificationSettings extends AppCompatActivity {

    LinearLayout morningNotificationSettings , eveningNotificationSettings;
    TextView txtMorningNotificationTime, txtEveningNotificationTime;
    /**
     * Shared by both click handlers, the dialog and the listener; true means the morning row was
     * the last one tapped.
     */
    boolean isAMNotificationSetting = true;
    private InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_setting);
        AdMobUtils.loadBannerAdd(this);
        morningNotificationSettings = findViewById(R.id.morning_notification_setting_linear);
        eveningNotificationSettings = findViewById(R.id.evening_notification_setting_linear);
        txtMorningNotificationTime = findViewById(R.id.txt_morning_notification_time);
        txtEveningNotificationTime = findViewById(R.id.txt_evening_notification_time);

        setSupportActionBar(findViewById(R.id.toolbar));
        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.drawer_notification_setting);
        }


        final SharedPreferences sharedpreferences = getSharedPreferences(
                Constant.KEY_SHARED_PREF, Context.MODE_PRIVATE);
        // timeSetListener saves these as zero-padded two-digit strings; when nothing is saved yet,
        // the "00" defaults make both labels read 00:00.
        String morningSettingHour = sharedpreferences.getString(Constant.KEY_AM_NOTIFICATION_HOUR,"00");
        String morningSettingMin = sharedpreferences.getString(Constant.KEY_AM_NOTIFICATION_MIN,"00");
        String eveningSettingHour = sharedpreferences.getString(Constant.KEY_PM_NOTIFICATION_HOUR,"00");
        String eveningSettingMin = sharedpreferences.getString(Constant.KEY_PM_NOTIFICATION_MIN,"00");

        // The AM or PM suffix is fixed for each row, and the saved hour is shown exactly as
        // stored.
        txtMorningNotificationTime.setText(morningSettingHour + ":" + morningSettingMin +" AM");
        txtEveningNotificationTime.setText(eveningSettingHour + ":" + eveningSettingMin +" PM");

        morningNotificationSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isAMNotificationSetting = true;
                SharedPreferences sharedpreferences = getSharedPreferences(
                        Constant.KEY_SHARED_PREF, Context.MODE_PRIVATE);
                // Integer.parseInt turns the padded text back into a number, so "07" becomes 7; a
                // saved value that is not a number throws here.
                int mAMHH = Integer.parseInt(sharedpreferences.getString(
                        Constant.KEY_AM_NOTIFICATION_HOUR,"00"));
                int mAMMM = Integer.parseInt(sharedpreferences.getString(
                        Constant.KEY_AM_NOTIFICATION_MIN,"00"));


                // The last argument, false, asks for the 12-hour layout, which is what gives the
                // dialog an AM/PM spinner to lock.
                CustomTimePickerDialog dialog = new CustomTimePickerDialog(ActivityNotificationSettings.this, timeSetListener, mAMHH, mAMMM,false);

                dialog.setTitle("Set Morning Notification ");
                dialog.show();


            }
        });
        eveningNotificationSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isAMNotificationSetting = false;
                SharedPreferences sharedpreferences = getSharedPreferences(
                        Constant.KEY_SHARED_PREF, Context.MODE_PRIVATE);
                int mPMHH = Integer.parseInt(sharedpreferences.getString(
                        Constant.KEY_PM_NOTIFICATION_HOUR,"00"));
                int mPMMM = Integer.parseInt(sharedpreferences.getString(
                        Constant.KEY_PM_NOTIFICATION_MIN,"00"));

                CustomTimePickerDialog dialog = new CustomTimePickerDialog(ActivityNotificationSettings.this, timeSetListener, mPMHH, mPMMM, false);

                dialog.setTitle("Set Evening Notification");
                dialog.show();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up arrow goes through onBackPressed so it gets the same finish and exit
        // animation.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * TimePickerDialog with the Holo light theme whose hour and AM/PM spinners are adjusted in
     * onAttachedToWindow, after the superclass call, so the dialog's views can be looked up.
     */
    public class CustomTimePickerDialog extends TimePickerDialog {
        private TimePicker mTimePicker;
        public CustomTimePickerDialog(Context context,
                                      OnTimeSetListener callBack, int hour, int minute, boolean is24HourView) {
            super(context, THEME_HOLO_LIGHT, callBack, hour, minute, is24HourView);





        }

        @Override
        public void onAttachedToWindow() {
            super.onAttachedToWindow();


            // restrict the hour range and lock the AM/PM picker via the platform's internal view ids
            try {
                Resources systemResources = Resources.getSystem();
                // Finds the spinners through the platform's internal id names via
                // Resources.getSystem; if any lookup fails, the exception is thrown inside the try
                // and caught below.
                mTimePicker= findViewById(systemResources.getIdentifier("timePicker", "id", "android"));

                NumberPicker mHourPicker = mTimePicker.findViewById(systemResources.getIdentifier("hour", "id", "android"));

                NumberPicker mAmPmPicker = mTimePicker.findViewById(systemResources.getIdentifier("amPm", "id", "android"));

                // Morning allows hours 5 through 11 with AM fixed (value 0); evening allows 1
                // through 11 with PM fixed (value 1). The AM/PM spinner is disabled so the user
                // cannot switch halves.
                if (isAMNotificationSetting){
                    mHourPicker.setMinValue(5);
                    mHourPicker.setMaxValue(11);
                    mAmPmPicker.setValue(0);
                    mAmPmPicker.setEnabled(false);
                }
                else{
                    mHourPicker.setMinValue(1);
                    mHourPicker.setMaxValue(11);
                    mAmPmPicker.setValue(1);
                    mAmPmPicker.setEnabled(false);

                }


            } catch (Exception e) {
                // A failure is only logged, and the dialog keeps its default ranges with AM/PM
                // unlocked.
                e.printStackTrace();
            }
        }
    }

    /**
     * Takes the time chosen in either dialog and, based on isAMNotificationSetting, calls the
     * matching MainActivity alarm method, saves the hour and minute under the AM or PM keys, and
     * updates that row's label.
     */
    private TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hour, int min) {

            if (isAMNotificationSetting){
                //set the notification
                MainActivity.setMorningNotificationAlarm(hour,min);
                StringBuilder getTimeString = new StringBuilder();
                SharedPreferences.Editor editor = getSharedPreferences(
                        Constant.KEY_SHARED_PREF, Context.MODE_PRIVATE).edit();
                // Single digits are padded, so hour 7 and minute 5 are stored as "07" and "05" and
                // the label reads "07:05 AM".
                if(hour<10) {
                    getTimeString.append("0"+hour);
                    editor.putString(Constant.KEY_AM_NOTIFICATION_HOUR, "0"+hour);
                }
                else {
                    getTimeString.append(hour);
                    editor.putString(Constant.KEY_AM_NOTIFICATION_HOUR, "" + hour);
                }
                if(min<10) {
                    getTimeString.append(":0"+min+" AM");
                    editor.putString(Constant.KEY_AM_NOTIFICATION_MIN, "0"+min);
                }
                else {
                    getTimeString.append(":"+min+" AM");
                    editor.putString(Constant.KEY_AM_NOTIFICATION_MIN, "" + min);
                }
                // commit writes synchronously, so the new values are stored before the label
                // changes.
                editor.commit();
                txtMorningNotificationTime.setText(getTimeString);
            }
            else {

                //set the notification
                MainActivity.setEveningNotificationAlarm(hour+12,min);
                // The evening alarm is given hour + 12 as a 24-hour value, but the preference
                // keeps the unshifted hour; BootCompletedIntentReceiver adds the same 12 when it
                // reads it back.
                StringBuilder getTimeString = new StringBuilder();
                SharedPreferences.Editor editor = getSharedPreferences(
                        Constant.KEY_SHARED_PREF, Context.MODE_PRIVATE).edit();
                if(hour<10) {
                    getTimeString.append("0" + hour);
                    editor.putString(Constant.KEY_PM_NOTIFICATION_HOUR, "0" + hour);
                }
                else {
                    getTimeString.append(hour);
                    editor.putString(Constant.KEY_PM_NOTIFICATION_HOUR,""+hour);
                }
                if(min<10) {
                    getTimeString.append(":0" + min +" PM");
                    editor.putString(Constant.KEY_PM_NOTIFICATION_MIN,"0"+min);
                }
                else {
                    getTimeString.append(":" + min +" PM");
                    editor.putString(Constant.KEY_PM_NOTIFICATION_MIN,""+min);
                }
                editor.commit();

                txtEveningNotificationTime.setText(getTimeString);
            }


        }
    };

    @Override
    public void onBackPressed() {
        // Finishes directly so the open_main/close_next transition can be applied right after.
        finish();
        overridePendingTransition(R.anim.open_main, R.anim.close_next);
    }
}
