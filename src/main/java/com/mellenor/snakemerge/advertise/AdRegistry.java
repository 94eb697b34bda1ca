package com.mellenor.snakemerge.advertise;

import android.app.Application;
import android.widget.ImageView;

import com.bytedance.bdtracker.vx;
import com.bytedance.bdtracker.wa;
import com.bytedance.bdtracker.wc;
import com.bytedance.bdtracker.we;
import com.bytedance.bdtracker.wg;
import com.bytedance.bdtracker.wi;
import com.bytedance.bdtracker.wj;
import com.bytedance.bdtracker.wp;
import com.bytedance.bdtracker.wr;
import com.bytedance.bdtracker.xk;
import com.talvavia.adbase.BaseAd;
import com.mellenor.snakemerge.SMApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Static lists of ad instances. initAds hands them to wi whenever vx asks for the ad config.
 */
public class AdRegistry {
    private static wr adStatusListener = new wr();
    private static ArrayList<BaseAd> videoAds;
    private static ArrayList<BaseAd> interstitialAds;

    static {
        videoAds = new ArrayList<>();
        interstitialAds = new ArrayList<>();
    }

    /**
     * A null ad is ignored. Duplicates are not checked, so an ad added twice is listed twice.
     */
    public static void addVideoAd(BaseAd baseAd) {
        if (baseAd != null) {
            videoAds.add(baseAd);
        }
    }

    /**
     * A null list is ignored. Null elements inside a non-null list are added as they are.
     */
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

    /**
     * injectAd runs first, so the lists are already filled by ToutiaoAdSetup when the config below
     * reads them.
     */
    static void initAds(final Application application, wc listener) {
        final wj adConfig = ToutiaoAdSetup.injectAd();

        wa.getInstance().initApp(application, adStatusListener);
        vx.initApp(new wg() {
            @Override
            public wi getWeAdConfig() {
                return wi.newBuilder(application)
                        .addTableAds(interstitialAds)
                        .addVideoAds(videoAds)
                        .setDebug(true);
            }

            @Override
            public void getServerConfig(we serverConfigCallback) {
                // Returns the locally built config from injectAd as it is. A null callback is
                // skipped.
                if(serverConfigCallback != null){
                    serverConfigCallback.callback(adConfig);
                }
            }
        }, new wp() {
            @Override
            public void preLoad(String... urls) {
                if(urls != null) {
                    // An exception on one URL stops preloading of the remaining URLs. It is only
                    // printed and not passed on.
                    try {
                        for (String url : urls) {
                            xk.preload(SMApplication.getInstance(), url);
                        }
                    }catch (Throwable t){t.printStackTrace();}
                }
            }

            @Override
            public void load(ImageView targetImageView, String url) {
                xk.loadNormalImage(url, targetImageView);
            }
        }, adStatusListener, listener);
    }

}
