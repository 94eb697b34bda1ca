/*
 * Process-wide AdReportListener that turns an ad's onShow report into a one-shot start callback.
 * ADHelper registers a runnable before showing, onShow runs and clears the one for that ad type,
 * and ADHelper clears it again on success or failure. initAd passes this singleton to
 * AdRegistry.initAds as the SDK's report listener. Request, click and close reports are ignored.
 */
package com.mellenor.snakemerge.advertise;

import android.app.Application;

import com.bytedance.bdtracker.AdReportListener;
import com.talvavia.adbase.PlatformAD;

public class AdShowListener implements AdReportListener {

    private Runnable startVideoCallback;
    private Runnable startInterstitialCallback;

    public void initAd(Application application) {
        AdRegistry.initAds(application, this);
    }

    public void registerStartVideo(Runnable callback) {
        this.startVideoCallback = callback;
    }

    public void unregisterStartVideo() {
        this.startVideoCallback = null;
    }

    public void registerStartTable(Runnable callback) {
        this.startInterstitialCallback = callback;
    }

    public void unregisterStartTable() {
        this.startInterstitialCallback = null;
    }

    public static AdShowListener getInstance() {
        return AdShowListenerHolder.INSTANCE;
    }

    @Override
    public void onRequest(PlatformAD.ADType adType, String s) {

    }

    @Override
    public void onShow(PlatformAD.ADType adType, String s) {
        // Clearing after running makes each registration fire at most once, even if onShow is
        // reported twice; other ad types leave both callbacks untouched.
        if (adType == PlatformAD.ADType.VIDEO) {
            if (startVideoCallback != null) {
                startVideoCallback.run();
            }
            startVideoCallback = null;
        } else if (adType == PlatformAD.ADType.INTERSTITIAL) {
            if (startInterstitialCallback != null) {
                startInterstitialCallback.run();
            }
            startInterstitialCallback = null;
        }
    }

    @Override
    public void onClick(PlatformAD.ADType adType, String s) {

    }

    @Override
    public void onClose(PlatformAD.ADType adType, String s) {

    }

    private static class AdShowListenerHolder {
        private static final AdShowListener INSTANCE = new AdShowListener();
    }

}
