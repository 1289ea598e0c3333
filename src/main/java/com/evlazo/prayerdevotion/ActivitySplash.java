/*
 * Launch splash that tries to show an interstitial ad before MainActivity. It requests the ad at
 * once and starts a five-second timer. When the timer ends, a loaded ad is shown and the flag is
 * set through PreferanceClass; closing the ad hides the splash image and opens MainActivity. If
 * the ad has not loaded by then, MainActivity opens directly.
 */
package com.evlazo.prayerdevotion;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import io.fabric.sdk.android.Fabric;

public class ActivitySplash extends AppCompatActivity {

    private CountDownTimer cdt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        Fabric.with(this, new Crashlytics());

        PreferanceClass pc = new PreferanceClass();
        // Resets the flag to false on every launch; it becomes true only when the ad is actually
        // shown.
        pc.setInterstitialAdd(this, false);

        loadInterstitialAdd();

    }

    private void loadInterstitialAdd() {

        final InterstitialAd mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial_id_splash));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                findViewById(R.id.imgSplash).setVisibility(View.GONE);
                openActivity();
            }


        });
        cdt = new CountDownTimer(5000, 1000) {
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {

                // The ad gets only the five-second window to load; if it loads later, it is never
                // shown.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    PreferanceClass pc = new PreferanceClass();
                    pc.setInterstitialAdd(ActivitySplash.this, true);

                } else {
                    openActivity();
                }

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
