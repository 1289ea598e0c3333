/*
 * Splash screen opened from the daily notification. It shows the splash layout, starts Crashlytics
 * through Fabric and records false for the interstitial flag through PreferanceClass. After a
 * fixed five-second timer it opens MainActivity and finishes.
 */
package com.evlazo.prayerdevotion;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public class ActivityNotificationSplash extends AppCompatActivity {

    private CountDownTimer cdt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        Fabric.with(this, new Crashlytics());

        PreferanceClass pc = new PreferanceClass();
        pc.setInterstitialAdd(this, false);

        startTimer();

    }

    private void startTimer() {

        // Runs 5000 ms in 1000 ms ticks; onTick is empty, so only onFinish has any effect.
        cdt = new CountDownTimer(5000, 1000) {
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {

                openActivity();

            }
        }.start();

    }

    private void openActivity() {
        startActivity(new Intent(getBaseContext(), MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer from opening MainActivity after the user has left the splash.
        cdt.cancel();
        super.onDestroy();
    }

}
