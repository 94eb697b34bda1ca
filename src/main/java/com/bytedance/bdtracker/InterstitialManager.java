/*
 * Fixes the ad type to INTERSTITIAL for each PlatformAD call, so callers handle interstitial ads
 * without passing a type. Its ads arrive through AdInitializer's injection.
 */
package com.bytedance.bdtracker;

import android.app.Activity;

import com.talvavia.adbase.PlatformAD;

/**
 * Keeps the interstitial ads.
 */
public class InterstitialManager extends PlatformAD {

    public static InterstitialManager getInstance() {
        return Holder.INSTANCE;
    }

    public void onAdInit(Activity activity) {
        onAdInit(ADType.INTERSTITIAL, activity);
    }

    public void onAdDestroy(Activity activity) {
        onAdDestroy(ADType.INTERSTITIAL, activity);
    }

    public void loadAd(Activity activity) {
        loadAd(ADType.INTERSTITIAL, activity);
    }

    public boolean checkAdReady(Activity activity) {
        return checkAdReady(ADType.INTERSTITIAL, activity);
    }

    public void showInterstitial(Activity activity, PlatformDisplayListener listener) {
        showAd(ADType.INTERSTITIAL, activity, listener);
    }

    /**
     * The nested holder defers making the single instance until getInstance first runs.
     */
    private static class Holder {
        private static final InterstitialManager INSTANCE = new InterstitialManager();
    }
}
