package com.mellenor.snakemerge.advertise;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.bdtracker.vz;
import com.bytedance.bdtracker.wb;
import com.bytedance.bdtracker.wc;
import com.bytedance.bdtracker.wd;
import com.bytedance.bdtracker.wy;
import com.bytedance.bdtracker.xj;

/**
 * All video methods go through wb and all interstitial methods through vz. Splash goes through
 * ToutiaoAdSetup.
 */
public class ADHelper {

    /**
     * registerActivityLifeCycle here is paired with unregisterActivityLifeCycle in destroyVideo.
     */
    static void initVideo(Activity activity){
        xj.i("ADHelper", "init video");
        wb.getInstance().registerActivityLifeCycle();
        wb.getInstance().onAdInit(activity);
    }

    static void destroyVideo(Activity activity){
        xj.i("ADHelper", "destroy video");
        wb.getInstance().unregisterActivityLifeCycle();
        wb.getInstance().onAdDestroy(activity);
    }

    static void initInterstitial(Activity activity){
        xj.i("ADHelper", "init Interstitial");
        vz.getInstance().onAdInit(activity);
    }

    static void destroyInterstitial(Activity activity) {
        xj.i("ADHelper", "destroy Interstitial");
        vz.getInstance().onAdDestroy(activity);
    }

    /**
     * Calls loadAd on every check, so checking readiness also requests a load.
     */
    public static boolean checkVideo(Activity activity){
        xj.i("ADHelper", "check video");
        wb.getInstance().loadAd(activity);
        return wb.getInstance().checkAdReady(activity);
    }

    /**
     * The start callback is stored in AdShowListener, which runs it when a VIDEO onShow arrives.
     * Only one is held at a time, so a second showVideo replaces the first's start callback.
     */
    public static void showVideo(final Activity activity, final AdStartCallback callback){
        xj.i("ADHelper", "show video");
        AdShowListener.getInstance().registerStartVideo(new Runnable() {
            @Override
            public void run() {
                if(callback != null){
                    callback.onStartShow();
                }
            }
        });
        wb.getInstance().showAd(activity, new wd() {
            @Override
            public void onSuccess(String s) {
                // Cleared on both success and failure so a later show cannot fire this call's
                // start callback.
                AdShowListener.getInstance().unregisterStartVideo();
                if(callback != null){
                    callback.onSuccess();
                }
            }

            @Override
            public void onFail(String s, String s1) {
                AdShowListener.getInstance().unregisterStartVideo();
                if(callback != null){
                    // The SDK's own failure strings s and s1 are dropped. The caller only gets
                    // this fixed message.
                    callback.onFail("视频广告播放失败");
                }
            }
        });
    }

    public static boolean checkInterstitial(Activity activity){
        xj.i("ADHelper", "check Interstitial");
        vz.getInstance().loadAd(activity);
        return vz.getInstance().checkAdReady(activity);
    }

    /**
     * Works the same as showVideo, but the start callback is registered in the interstitial slot
     * of AdShowListener.
     */
    public static void showInterstitial(final Activity activity, final AdStartCallback callback){
        xj.i("ADHelper", "show Interstitial");
        AdShowListener.getInstance().registerStartTable(new Runnable() {
            @Override
            public void run() {
                if(callback != null){
                    callback.onStartShow();
                }
            }
        });
        vz.getInstance().showInterstitial(activity, new wd() {
            @Override
            public void onSuccess(String s) {
                AdShowListener.getInstance().unregisterStartTable();
                if(callback != null){
                    callback.onSuccess();
                }
            }

            @Override
            public void onFail(String s, String s1) {
                AdShowListener.getInstance().unregisterStartTable();
                if(callback != null){
                    callback.onFail("广告播放失败");
                }
            }
        });
    }

    public static void showSplash(Activity activity, ViewGroup viewGroup, wc listener, wy callback) {
        xj.i("ADHelper", "show splash");
        ToutiaoAdSetup.showSplash(activity, viewGroup, listener, callback);
    }
}
