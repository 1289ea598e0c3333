/*
 * Loads a banner into the view with id R.id.adView; the activity's layout must hold that view, or
 * findViewById gives null and loadAd throws.
 */
package com.evlazo.prayerdevotion;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdMobUtils {

    /** Loads a banner into the activity's R.id.adView. */
    public static void loadBannerAdd(Activity activity) {
        AdView adView = activity.findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
