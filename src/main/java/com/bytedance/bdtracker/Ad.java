/*
 * The calls an ad answers: it is set up, loaded and shown for an activity, reports its events and
 * logs, and is released.
 */
package com.bytedance.bdtracker;

import android.app.Activity;

/**
 * What the ad managers ask of an ad.
 */
public interface Ad {
    void setLog(AdLogger log);

    void setPrepareListener(PrepareListener prepareListener);

    void onAdInit(Activity activity);

    boolean isAdReady(Activity activity);

    void loadAd(Activity activity);

    void showAd(Activity activity, boolean showWhenLoad, Object param, DisplayListener listener);

    void onAdDestroy(Activity activity);
}
