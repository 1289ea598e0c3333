package com.evlazo.prayerdevotion;

import android.content.Context;

public class PreferanceClass {

    /** Records whether the splash interstitial has been shown. */
    public void setInterstitialAdd(Context context, boolean shown) {
        // commit writes synchronously, so the value is saved once this returns.
        context.getSharedPreferences(Constant.KEY_SHARED_PREF, Context.MODE_PRIVATE).edit()
                .putBoolean(Constant.KEY_INTERSTITIAL_ADD, shown).commit();
    }
}
