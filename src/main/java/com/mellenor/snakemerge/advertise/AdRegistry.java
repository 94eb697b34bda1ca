/*
 * Holds the process-wide video and interstitial ad lists and wires them into the ad SDK. initAds
 * first has ToutiaoAdSetup append its ads and build a server config. It then initialises
 * SplashManager and AdInitializer with a provider that builds a WeAdConfig from the current lists
 * on each request and answers server-config requests with the config built here. One
 * AdStatusListener is shared by both initialisers.
 */
package com.mellenor.snakemerge.advertise;

import android.app.Application;
import android.widget.ImageView;

import com.bytedance.bdtracker.AdConfigProvider;
import com.bytedance.bdtracker.AdInitializer;
import com.bytedance.bdtracker.AdReportListener;
import com.bytedance.bdtracker.AdStatusListener;
import com.bytedance.bdtracker.ImageLoader;
import com.bytedance.bdtracker.ImageUtil;
import com.bytedance.bdtracker.ServerAdConfig;
import com.bytedance.bdtracker.ServerConfigCallback;
import com.bytedance.bdtracker.SplashManager;
import com.bytedance.bdtracker.WeAdConfig;
import com.talvavia.adbase.BaseAd;
import com.mellenor.snakemerge.SMApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Static lists of ad instances. initAds hands them to WeAdConfig whenever AdInitializer asks for
 * the ad config.
 */
public class AdRegistry {
    private static AdStatusListener adStatusListener = new AdStatusListener();
    private static ArrayList<BaseAd> videoAds;
    private static ArrayList<BaseAd> interstitialAds;

    static {
        videoAds = new ArrayList<>();
        interstitialAds = new ArrayList<>();
    }

    /**
     * Null ads or lists are ignored, but duplicates are not, so each call adds an entry even for
     * an instance already present.
     */
    public static void addVideoAd(BaseAd baseAd) {
        if (baseAd != null) {
            videoAds.add(baseAd);
        }
    }

    public static void addVideoAd(List<BaseAd> baseAds) {
        if (baseAds != null) {
            videoAds.addAll(baseAds);
        }
    }

    public static void addInterstAd(BaseAd baseAd) {
        if (baseAd != null) {
            interstitialAds.add(baseAd);
        }
    }

    public static void addInterstAd(List<BaseAd> baseAds) {
        if (baseAds != null) {
            interstitialAds.addAll(baseAds);
        }
    }

    static void initAds(final Application application, AdReportListener listener) {
        // Runs first so that interstitialAds and videoAds are filled before AdInitializer can ask
        // for a WeAdConfig.
        final ServerAdConfig adConfig = ToutiaoAdSetup.injectAd();

        SplashManager.getInstance().initApp(application, adStatusListener);
        AdInitializer.initApp(new AdConfigProvider() {
            @Override
            public WeAdConfig getWeAdConfig() {
                // Reads the lists at the time of each request, so ads added later appear in
                // configs built afterwards; debug is set to true every time.
                return WeAdConfig.newBuilder(application)
                        .addTableAds(interstitialAds)
                        .addVideoAds(videoAds)
                        .setDebug(true);
            }

            @Override
            public void getServerConfig(ServerConfigCallback serverConfigCallback) {
                if(serverConfigCallback != null){
                    serverConfigCallback.callback(adConfig);
                }
            }
        }, new ImageLoader() {
            @Override
            public void preLoad(String... urls) {
                if(urls != null) {
                    // A failure on one URL stops the rest of this batch and is only printed, never
                    // passed to the SDK.
                    try {
                        for (String url : urls) {
                            ImageUtil.preload(SMApplication.getInstance(), url);
                        }
                    }catch (Throwable t){t.printStackTrace();}
                }
            }

            @Override
            public void load(ImageView targetImageView, String url) {
                ImageUtil.loadNormalImage(url, targetImageView);
            }
        }, adStatusListener, listener);
    }

}
