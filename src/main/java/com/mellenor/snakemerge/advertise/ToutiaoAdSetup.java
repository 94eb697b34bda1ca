/*
 * Builds and registers the ads tagged "toutiao". injectAd appends one interstitial and one reward
 * video ad to AdRegistry and returns a server config that switches ads on and gives that tag
 * weight 100 in both lists. injectSplash registers a splash ad with SplashManager, and showSplash
 * shows it by the same tag. Every call creates new ad instances, so repeated calls add further
 * entries.
 */
package com.mellenor.snakemerge.advertise;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.bdtracker.AdReportListener;
import com.bytedance.bdtracker.AdWeight;
import com.bytedance.bdtracker.ServerAdConfig;
import com.bytedance.bdtracker.SplashActionListener;
import com.bytedance.bdtracker.SplashManager;
import com.bytedance.bdtracker.TalkingDataSdk;
import com.talvavia.toutiao.ToutiaoConfig;
import com.talvavia.toutiao.ToutiaoInterstitialAd;
import com.talvavia.toutiao.ToutiaoRewardAd;
import com.talvavia.toutiao.ToutiaoSplashAd;

/**
 * Builds the "toutiao" ad configs. Every ad config uses the same TDID from TalkingDataSdk as userName.
 */
public class ToutiaoAdSetup {

    public static ServerAdConfig injectAd() {
        ServerAdConfig adConfig = new ServerAdConfig();
        adConfig.ad_switch = true;
        String tdid = TalkingDataSdk.getTDID();
        // The last constructor argument differs per ad kind: 2 here, 1 for the reward video and 4
        // for the splash.
        ToutiaoConfig interstitialSdkConfig = new ToutiaoConfig("YOUR_TOUTIAO_APP_ID", "YOUR_INTERSTITIAL_SLOT_ID", "toutiao", 2);
        interstitialSdkConfig.appName = "贪吃蛇进化论";
        interstitialSdkConfig.userName = tdid;
        AdRegistry.addInterstAd(new ToutiaoInterstitialAd(interstitialSdkConfig));
        adConfig.interstitialConfig.add(new AdWeight("toutiao", 100));
        ToutiaoConfig videoSdkConfig = new ToutiaoConfig("YOUR_TOUTIAO_APP_ID", "YOUR_VIDEO_SLOT_ID", "toutiao", 1);
        videoSdkConfig.appName = "贪吃蛇进化论";
        videoSdkConfig.userName = tdid;
        ToutiaoRewardAd videoAd = new ToutiaoRewardAd(videoSdkConfig);
        AdRegistry.addVideoAd(videoAd);
        adConfig.videoConfig.add(new AdWeight("toutiao", 100));
        return adConfig;
    }

    public static void injectSplash() {
        String tdid = TalkingDataSdk.getTDID();
        ToutiaoConfig splashSdkConfig = new ToutiaoConfig("YOUR_TOUTIAO_APP_ID", "YOUR_SPLASH_SLOT_ID", "toutiao", 4);
        splashSdkConfig.appName = "贪吃蛇进化论";
        splashSdkConfig.userName = tdid;
        // Only the splash config sets a size, 1080 by 1920.
        splashSdkConfig.width = 1080;
        splashSdkConfig.height = 1920;
        // Each call registers another ToutiaoSplashAd with SplashManager.
        SplashManager.getInstance().register(new ToutiaoSplashAd(splashSdkConfig));
    }

    public static void showSplash(Activity activity, ViewGroup viewGroup, AdReportListener listener, SplashActionListener callback) {
        // Set on the shared SplashManager before showing, so it replaces any report listener an
        // earlier showSplash set.
        SplashManager.getInstance().setReportListener(listener);
        SplashManager.getInstance().showSplash(activity, "toutiao", viewGroup, null, callback);
    }

}
