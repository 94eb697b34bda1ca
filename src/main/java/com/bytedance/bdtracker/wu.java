package com.bytedance.bdtracker;

import android.app.Activity;

/**
 * What the ad managers ask of an ad.
 */
public interface wu {
    void setLog(ww log);

    void setPrepareListener(wx prepareListener);

    void onAdInit(Activity activity);

    boolean isAdReady(Activity activity);

    void loadAd(Activity activity);

    void showAd(Activity activity, boolean showWhenLoad, Object param, wv listener);

    void onAdDestroy(Activity activity);
}
