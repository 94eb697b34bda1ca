/*
 * Static facade between game code and the ad managers. The check methods request a load and report
 * readiness, and the show methods bridge manager callbacks to an AdStartCallback. The
 * package-private init and destroy pairs are driven per activity by AdLifecycleManager. Each show
 * method first parks an onStartShow runnable in the AdShowListener singleton, which runs it when
 * the ad reports onShow. It clears that runnable again on success or failure, so none is left
 * behind from this call. Only one pending start callback per ad kind can exist at a time.
 */
package com.mellenor.snakemerge.advertise;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.bdtracker.AdReportListener;
import com.bytedance.bdtracker.InterstitialManager;
import com.bytedance.bdtracker.LogUtil;
import com.bytedance.bdtracker.PlatformDisplayListener;
import com.bytedance.bdtracker.SplashActionListener;
import com.bytedance.bdtracker.VideoManager;

/**
 * All video methods go through VideoManager and all interstitial methods through
 * InterstitialManager. Splash goes through ToutiaoAdSetup.
 */
public class ADHelper {

    /**
     * Registers the video manager's activity lifecycle hooks before initialising ads for this
     * activity; destroyVideo undoes both in the same order.
     */
    static void initVideo(Activity activity){
        LogUtil.i("ADHelper", "init video");
        VideoManager.getInstance().registerActivityLifeCycle();
        VideoManager.getInstance().onAdInit(activity);
    }

    static void destroyVideo(Activity activity){
        LogUtil.i("ADHelper", "destroy video");
        VideoManager.getInstance().unregisterActivityLifeCycle();
        VideoManager.getInstance().onAdDestroy(activity);
    }

    static void initInterstitial(Activity activity){
        LogUtil.i("ADHelper", "init Interstitial");
        InterstitialManager.getInstance().onAdInit(activity);
    }

    static void destroyInterstitial(Activity activity) {
        LogUtil.i("ADHelper", "destroy Interstitial");
        InterstitialManager.getInstance().onAdDestroy(activity);
    }

    /**
     * Every check also triggers loadAd before reading readiness, so the returned value is only the
     * readiness at the moment of the call, and repeated polling keeps a load requested.
     */
    public static boolean checkVideo(Activity activity){
        LogUtil.i("ADHelper", "check video");
        VideoManager.getInstance().loadAd(activity);
        return VideoManager.getInstance().checkAdReady(activity);
    }

    public static void showVideo(final Activity activity, final AdStartCallback callback){
        LogUtil.i("ADHelper", "show video");
        // Registered before showAd so that, if the manager reports onShow to AdShowListener during
        // showAd, the runnable is already in place to deliver onStartShow.
        AdShowListener.getInstance().registerStartVideo(new Runnable() {
            @Override
            public void run() {
                if(callback != null){
                    callback.onStartShow();
                }
            }
        });
        VideoManager.getInstance().showAd(activity, new PlatformDisplayListener() {
            @Override
            public void onSuccess(String tag) {
                AdShowListener.getInstance().unregisterStartVideo();
                if(callback != null){
                    callback.onSuccess();
                }
            }

            @Override
            public void onFail(String tag, String msg) {
                AdShowListener.getInstance().unregisterStartVideo();
                if(callback != null){
                    // The ad's tag and its own failure message are dropped. The caller only gets
                    // this fixed message.
                    callback.onFail("视频广告播放失败");
                }
            }
        });
    }

    public static boolean checkInterstitial(Activity activity){
        LogUtil.i("ADHelper", "check Interstitial");
        InterstitialManager.getInstance().loadAd(activity);
        return InterstitialManager.getInstance().checkAdReady(activity);
    }

    public static void showInterstitial(final Activity activity, final AdStartCallback callback){
        LogUtil.i("ADHelper", "show Interstitial");
        // Uses the interstitial slot of AdShowListener, registerStartTable, so a second
        // showInterstitial before the first ends replaces the earlier caller's onStartShow
        // runnable.
        AdShowListener.getInstance().registerStartTable(new Runnable() {
            @Override
            public void run() {
                if(callback != null){
                    callback.onStartShow();
                }
            }
        });
        InterstitialManager.getInstance().showInterstitial(activity, new PlatformDisplayListener() {
            @Override
            public void onSuccess(String tag) {
                AdShowListener.getInstance().unregisterStartTable();
                if(callback != null){
                    callback.onSuccess();
                }
            }

            @Override
            public void onFail(String tag, String msg) {
                AdShowListener.getInstance().unregisterStartTable();
                if(callback != null){
                    // As with video, tag and msg are dropped and the caller receives a fixed
                    // message, shorter than the video one.
                    callback.onFail("广告播放失败");
                }
            }
        });
    }

    public static void showSplash(Activity activity, ViewGroup viewGroup, AdReportListener listener, SplashActionListener callback) {
        LogUtil.i("ADHelper", "show splash");
        ToutiaoAdSetup.showSplash(activity, viewGroup, listener, callback);
    }
}
