/*
 * Loads a splash ad straight into a container passed by the caller and reports the outcome as it
 * arrives. After initApp, onAdInit with a container builds the slot from the configured width and
 * height and sends the request. An error, a timeout or a missing view reports failure to the
 * display listener and to onLoadResult; on success the ad view replaces the container's children
 * and success and a show are reported. A skip or time-over empties the container and reports a
 * close.
 */
package com.talvavia.toutiao;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.bdtracker.AdStatusListener;
import com.bytedance.bdtracker.DisplayListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.talvavia.adbase.ViewAd;

/**
 * 穿山甲开屏广告
 */
public class ToutiaoSplashAd extends ViewAd<ToutiaoConfig> {
    private TTAdManager adManager;

    private TTAdNative adNative;

    private AdSlot adSlot;

    public ToutiaoSplashAd(ToutiaoConfig config) {
        super(config);
    }

    @Override
    public void initApp(Application application, AdStatusListener extra) {
        super.initApp(application, extra);
        // initApp must precede onAdInit so adManager is set.
        ToutiaoConfig config = getConfig();
        adManager = ToutiaoInitializer.doInit(application, config.adKey, config.appName, config.isDebug);
    }

    @Override
    public boolean isAdReady(Activity activity) {
        // True once onAdInit has created the loader, whether or not an ad has arrived.
        return adNative != null;
    }

    /**
     * Empty because onAdInit with a container sends the request, so PlatformAD.loadAd has no
     * effect on this unit.
     */
    @Override
    public void loadAd(Activity activity) {

    }

    @Override
    public void onAdDestroy(Activity activity) {
    }


    /**
     * Each call creates a new loader and sends a fresh request.
     */
    @Override
    public void onAdInit(final Activity activity, final ViewGroup container) {
        super.onAdInit(activity, container);
        log("TouTiaoSplash", "init ad");
        final ToutiaoConfig config = getConfig();
        adNative = adManager.createAdNative(activity);
        adSlot = new AdSlot.Builder().setCodeId(getConfig().adPos)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(config.width, config.height)
                .build();
        onRequest();
        log("TouTiaoSplash", "load ad");
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                log("TouTiaoSplash", "on Error code = " + code + "  msg = " + message);
                displayFail(message);
                onLoadResult(activity, false);
            }

            @Override
            public void onTimeout() {
                log("TouTiaoSplash", "on onTimeout");
                displayFail(" time out");
                onLoadResult(activity, false);
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                log("TouTiaoSplash", " onSplashAdLoad");
                // A loaded ad without a view is handled like an error or a timeout.
                if (ttSplashAd == null || ttSplashAd.getSplashView() == null) {
                    displayFail(" error");
                    onLoadResult(activity, false);
                    return;
                }
                log("TouTiaoSplash", " onSplashAdLoad can show");
                View view = ttSplashAd.getSplashView();
                // Earlier children are removed so only the ad view is in the container.
                container.removeAllViews();
                container.addView(view);
                displaySuccess();
                onShow();
                if (actionListener != null) {
                    // A set action listener is told to refresh, with a null argument, once the ad
                    // view is in place.
                    actionListener.refreshSplashUI(null);
                }
                //设置SplashView的交互监听器
                ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        log("TouTiaoSplash", " onAdClicked");
                        // A click is reported only to the prepare listener.
                        onClick();
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        log("TouTiaoSplash", " onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        log("TouTiaoSplash", " onAdSkip");
                        // Removal is posted to the container's queue. A skip and a time over both
                        // report onClose.
                        container.post(new Runnable() {
                            @Override
                            public void run() {
                                container.removeAllViews();
                            }
                        });
                        onClose();
                    }

                    @Override
                    public void onAdTimeOver() {
                        log("TouTiaoSplash", " onAdTimeOver");
                        container.post(new Runnable() {
                            @Override
                            public void run() {
                                container.removeAllViews();
                            }
                        });
                        onClose();
                    }
                });
            }
        }, 4000);
    }


    /**
     * Stores the listener only; displaySuccess and displayFail read it when their posted runnables
     * run, so showAd must be called before then for the listener to hear the outcome.
     */
    @Override
    public void showAd(Activity activity, boolean showWhenLoad, @Nullable Object param, DisplayListener listener) {
        super.showAd(activity, showWhenLoad, param, listener);
        //开屏广告在onAdInit中加载后直接展示到传入的容器
    }

    @Override
    public boolean checkConfirmDialog(Context context) {
        return false;
    }

    @Override
    public void setExposure(View view) {

    }

    @Override
    public void setClick(View view) {

    }
}
