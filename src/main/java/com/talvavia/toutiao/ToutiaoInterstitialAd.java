/*
 * Wraps one full-screen video ad. initApp obtains the SDK manager, onAdInit builds the request
 * slot from the screen size and starts a load, and the load listener stores the returned ad and
 * attaches the interaction listener. showAd plays a stored ad and drops it, or starts a load when
 * none is stored; closing the ad reports success and, while an activity is held, loads the next
 * one.
 */
package com.talvavia.toutiao;

import android.app.Activity;
import android.app.Application;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bytedance.bdtracker.AdStatusListener;
import com.bytedance.bdtracker.DisplayListener;
import com.bytedance.bdtracker.ScreenUtil;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.talvavia.adbase.BaseAd;

/**
 * 穿山甲插屏广告
 */

public class ToutiaoInterstitialAd extends BaseAd<ToutiaoConfig> {
    private TTFullScreenVideoAd fullScreenAd;

    private TTAdNative adNative;

    private TTAdManager adManager;

    /**
     * 广告请求参数
     */
    private AdSlot adSlot;

    /**
     * Set by onAdInit and cleared by onAdDestroy; while set, closing an ad triggers the next load.
     */
    private Activity activity;

    public ToutiaoInterstitialAd(@NonNull ToutiaoConfig config) {
        super(config);
    }

    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

        @Override
        public void onAdShow() {
            onShow();
            log("TouTiaoFulInterstitial", "onAdShow: ");
        }

        @Override
        public void onAdVideoBarClick() {
            log("TouTiaoFulInterstitial", "onAdVideoBarClick: ");
            onClick();
        }

        // Closing is the only path that calls displaySuccess here, so the display listener hears
        // success when the ad is closed.
        @Override
        public void onAdClose() {
            log("TouTiaoFulInterstitial", "onAdClose: ");
            onClose();
            displaySuccess();
            if (activity != null) {
                loadAd(activity);
            }
        }

        @Override
        public void onVideoComplete() {
            log("TouTiaoFulInterstitial", "onVideoComplete: ");
        }

        @Override
        public void onSkippedVideo() {
            log("TouTiaoFulInterstitial", "onSkippedVideo: ");
        }
    };


    private TTAdNative.FullScreenVideoAdListener loadListener = new TTAdNative.FullScreenVideoAdListener() {
        // Load errors are only logged; no listener is notified.
        @Override
        public void onError(int code, String message) {
            log("TouTiaoFulInterstitial", "onError: code: " + code + "message: " + message);
        }

        @Override
        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
            log("TouTiaoFulInterstitial", "onFullScreenVideoAdLoad: ");
            // Attaching the interaction listener at load time means it is in place when showAd
            // plays this ad.
            fullScreenAd = ttFullScreenVideoAd;
            fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
        }

        @Override
        public void onFullScreenVideoCached() {
            log("TouTiaoFulInterstitial", "onFullScreenVideoCached: ");
        }
    };


    @Override
    public void onAdInit(Activity activity) {
        this.activity = activity;
        int width = ScreenUtil.getScreenWidth(activity);
        int height = ScreenUtil.getScreenHeight(activity);
        // Built from the application context; adManager must already be set by initApp.
        adNative = adManager.createAdNative(activity.getApplicationContext());
        adSlot = new AdSlot.Builder()
                .setCodeId(getConfig().adPos)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(width, height)
                .setOrientation(2)
                .build();
        loadAd(activity);
    }

    @Override
    public boolean supportMultiProcess() {
        return false;
    }

    @Override
    public void initApp(Application application, AdStatusListener extra) {
        super.initApp(application, extra);
        adManager = ToutiaoInitializer.doInit(application, getConfig().adKey, getConfig().appName, getConfig().isDebug);
    }

    @Override
    public boolean isAdReady(Activity activity) {
        boolean state = fullScreenAd != null;
        log("TouTiaoFulInterstitial", "isAdReady: " + state);
        return state;
    }

    @Override
    public void loadAd(Activity activity) {
        log("TouTiaoFulInterstitial", "loadAd: ");
        onRequest();
        // Without a loader, onAdInit builds one and calls loadAd again, which now sends the
        // request; so a loadAd before onAdInit still makes one request but reports onRequest
        // twice.
        if (adNative != null)
            adNative.loadFullScreenVideoAd(adSlot,
                    loadListener);
        else
            onAdInit(activity);
    }

    @Override
    public void onAdDestroy(Activity activity) {
        this.activity = null;
    }

    @Override
    public void showAd(Activity activity, boolean showWhenLoad, @Nullable Object param, DisplayListener listener) {
        super.showAd(activity, showWhenLoad, param, listener);
        log("TouTiaoFulInterstitial", "showAd: ");
        if (isAdReady(activity)) {
            // Dropping the ad right after showing keeps isAdReady false until the reload started
            // by onAdClose delivers a new one.
            fullScreenAd.showFullScreenVideoAd(activity);
            fullScreenAd = null;
        } else {
            // The load listener never calls onLoadResult, so this show is not replayed when the ad
            // arrives.
            loadAd(activity);
        }
    }
}
