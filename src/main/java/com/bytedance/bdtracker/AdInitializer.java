/*
 * Prepares every interstitial and video ad in the app's config, then lets the server config decide
 * which of them reach their managers. initApp first runs setUp over both lists. Each ad is then
 * initialised and forwards its events to the report listener before any ad is injected. Only after
 * that does it ask the provider for the server config. Only a non-null config with ad_switch on
 * injects ads, in weight order, into InterstitialManager and VideoManager.
 */
package com.bytedance.bdtracker;

import com.talvavia.adbase.BaseAd;
import com.talvavia.adbase.PlatformAD;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Sets up the app's ads and hands those that the server config switches on to their managers.
 */
public class AdInitializer {
    /**
     * Writes an ad's log lines to the info log. Ads get this logger only when the config's debug
     * flag is set.
     */
    private static final AdLogger LOG = new AdLogger() {
        @Override
        public void log(String tag, String msg) {
            LogUtil.i(tag, msg);
        }
    };

    public static void initApp(AdConfigProvider config, ImageLoader imageLoader, final AdStatusListener extra, final AdReportListener listener) {
        final WeAdConfig adConfig = config.getWeAdConfig();
        setUp(adConfig, adConfig.tableAds, PlatformAD.ADType.INTERSTITIAL, extra, listener);
        setUp(adConfig, adConfig.videoAds, PlatformAD.ADType.VIDEO, extra, listener);
        // The config may arrive later, by which time the ads are already set up. With a null
        // config or ad_switch off, no ad is injected into either manager.
        config.getServerConfig(new ServerConfigCallback() {
            @Override
            public void callback(ServerAdConfig serverConfig) {
                if (serverConfig != null && serverConfig.ad_switch) {
                    inject(InterstitialManager.getInstance(), PlatformAD.ADType.INTERSTITIAL, adConfig.tableAds, serverConfig.interstitialConfig);
                    inject(VideoManager.getInstance(), PlatformAD.ADType.VIDEO, adConfig.videoAds, serverConfig.videoConfig);
                }
            }
        });
    }

    /**
     * Reports an ad's own events to listener, with the ad's type and tag.
     */
    static PrepareListener report(final PlatformAD.ADType adType, final String tag, final AdReportListener listener) {
        // onAdLoad is dropped. The other four events go to listener with the type and tag fixed
        // when this listener was made.
        return new PrepareListener() {
            @Override
            public void onAdLoad(boolean result) {
            }

            @Override
            public void onRequest() {
                listener.onRequest(adType, tag);
            }

            @Override
            public void onShow() {
                listener.onShow(adType, tag);
            }

            @Override
            public void onClick() {
                listener.onClick(adType, tag);
            }

            @Override
            public void onClose() {
                listener.onClose(adType, tag);
            }
        };
    }

    private static void setUp(WeAdConfig adConfig, List<BaseAd> ads, PlatformAD.ADType adType, AdStatusListener extra, AdReportListener listener) {
        for (BaseAd ad : ads) {
            if (adConfig.debug) {
                ad.getConfig().isDebug = true;
                ad.setLog(LOG);
            }
            ad.initApp(adConfig.application, extra);
            ad.setPrepareListener(report(adType, ad.getConfig().tag, listener));
        }
    }

    /**
     * The heaviest ad goes first; an ad whose weight is 0 or less, or that the config does not name,
     * is left out.
     */
    private static void inject(PlatformAD platform, PlatformAD.ADType adType, List<BaseAd> ads, List<AdWeight> weights) {
        // Sorting a copy leaves the server's list in its order. Collections.sort is stable, so
        // equal weights keep their config order. For example, A=5, B=0 and C=8 injects C, then A,
        // and skips B.
        List<AdWeight> byWeight = new ArrayList<>(weights);
        Collections.sort(byWeight, new Comparator<AdWeight>() {
            @Override
            public int compare(AdWeight first, AdWeight second) {
                return Integer.compare(second.weight, first.weight);
            }
        });
        for (AdWeight entry : byWeight) {
            if (entry.weight <= 0) {
                continue;
            }
            // Every ad whose tag equals the name is injected. Two ads sharing a tag, or a name
            // listed twice, are injected more than once.
            for (BaseAd ad : ads) {
                if (entry.name.equals(ad.getConfig().tag)) {
                    platform.injectAd(adType, ad);
                }
            }
        }
    }
}
