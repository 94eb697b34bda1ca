/*
 * Gives the app one shared manager for reward video ads. The init, destroy, load, ready-check and
 * show methods fix the ad type to VIDEO and forward to the inherited PlatformAD method of the same
 * name, so callers pass only the activity. The two register methods hand each VIDEO ad to the
 * shared LifeCycleDispatcher, or take it back, so those ads get activity lifecycle events.
 */
package com.bytedance.bdtracker;

import android.app.Activity;

import com.talvavia.adbase.BaseAd;
import com.talvavia.adbase.PlatformAD;
import com.talvavia.framework.LifeCycleDispatcher;

/**
 * Keeps the reward video ads, which also follow the activity's lifecycle.
 */
public class VideoManager extends PlatformAD {

    public static VideoManager getInstance() {
        return Holder.INSTANCE;
    }

    public void registerActivityLifeCycle() {
        for (BaseAd ad : adsOf(ADType.VIDEO)) {
            LifeCycleDispatcher.getInstance().registerLifeCycle(ad);
        }
    }

    public void unregisterActivityLifeCycle() {
        for (BaseAd ad : adsOf(ADType.VIDEO)) {
            LifeCycleDispatcher.getInstance().unregisterLifeCycle(ad);
        }
    }

    public void onAdInit(Activity activity) {
        onAdInit(ADType.VIDEO, activity);
    }

    public void onAdDestroy(Activity activity) {
        onAdDestroy(ADType.VIDEO, activity);
    }

    public void loadAd(Activity activity) {
        loadAd(ADType.VIDEO, activity);
    }

    public boolean checkAdReady(Activity activity) {
        return checkAdReady(ADType.VIDEO, activity);
    }

    public void showAd(Activity activity, PlatformDisplayListener listener) {
        showAd(ADType.VIDEO, activity, listener);
    }

    /**
     * Lazy holder: the JVM builds INSTANCE once, on the first getInstance call, under
     * class-initialisation locking.
     */
    private static class Holder {
        private static final VideoManager INSTANCE = new VideoManager();
    }
}
