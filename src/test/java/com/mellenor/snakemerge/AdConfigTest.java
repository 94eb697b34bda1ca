/*
 * Tests, under Robolectric, how AdInitializer turns a ServerAdConfig into the ads a manager is
 * given, and how FailTimesManager stops a ToutiaoRewardAd from loading. The first test feeds fixed
 * configs through an inline AdConfigProvider and records each report as a string. The second test
 * counts TTAdNative log lines to see whether a load request went out.
 */
package com.mellenor.snakemerge;

import static com.mellenor.snakemerge.GameTestSupport.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bytedance.bdtracker.AdConfigProvider;
import com.bytedance.bdtracker.AdInitializer;
import com.bytedance.bdtracker.AdReportListener;
import com.bytedance.bdtracker.AdStatusListener;
import com.bytedance.bdtracker.AdWeight;
import com.bytedance.bdtracker.FailTimesManager;
import com.bytedance.bdtracker.InterstitialManager;
import com.bytedance.bdtracker.ServerAdConfig;
import com.bytedance.bdtracker.ServerConfigCallback;
import com.bytedance.bdtracker.WeAdConfig;
import com.talvavia.adbase.BaseAd;
import com.talvavia.adbase.PlatformAD;
import com.talvavia.toutiao.ToutiaoConfig;
import com.talvavia.toutiao.ToutiaoInterstitialAd;
import com.talvavia.toutiao.ToutiaoRewardAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rules the ads rest on: which ads the server config hands to their manager, and in what
 * order; how an ad's events are reported; when an ad stops loading after failures.
 */
@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {

    @Test
    public void serverConfigHandsOnTheSwitchedOnAdsHeaviestFirstAndTheirEventsAreReported() throws Exception {
        BaseAd light = interstitial("light");
        BaseAd heavy = interstitial("heavy");
        BaseAd off = interstitial("off");
        List<String> reports = new ArrayList<>();
        ServerAdConfig config = new ServerAdConfig();
        // Weights 10, 50 and 0: once the switch is on, the ad weighted 0 is left out and the other
        // two come heaviest first, so heavy, then light.
        config.interstitialConfig.addAll(Arrays.asList(new AdWeight("light", 10), new AdWeight("heavy", 50), new AdWeight("off", 0)));

        AdInitializer.initApp(ads(config, light, heavy, off), null, new AdStatusListener(), recorder(reports));
        // With ad_switch still false, useAdType must throw. If it returns, the AssertionError is
        // an Error, not an Exception, so the catch lets it through and the test fails.
        try {
            InterstitialManager.getInstance().useAdType(PlatformAD.ADType.INTERSTITIAL);
            throw new AssertionError("ads handed on while ad_switch is off");
        } catch (Exception expected) {
            // nothing injected
        }

        config.ad_switch = true;
        // A second initApp on the same singleton manager must yield exactly the two ads.
        AdInitializer.initApp(ads(config, light, heavy, off), null, new AdStatusListener(), recorder(reports));
        assertEquals(Arrays.asList(heavy, light), InterstitialManager.getInstance().useAdType(PlatformAD.ADType.INTERSTITIAL));

        // The ad weighted 0 still reports, so reporting reaches every ad passed in, not only the
        // ones handed on. Each entry is the event, the type and the ad's name.
        heavy.onRequest();
        off.onClose();
        assertEquals(Arrays.asList("request INTERSTITIAL heavy", "close INTERSTITIAL off"), reports);
    }

    @Test
    public void adStopsLoadingAfterThreeFailuresInARowUntilReset() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ToutiaoConfig config = new ToutiaoConfig("app", "slot", "toutiao", 1);
        ToutiaoRewardAd ad = new ToutiaoRewardAd(config);
        ad.initApp(RuntimeEnvironment.getApplication(), new AdStatusListener());
        ad.onAdInit(activity);

        // Two failures stay below the limit of three, so the next loadAd still sends one request.
        for (int i = 0; i < 2; i++) {
            FailTimesManager.getInstance().addAndReportFailTimes(activity, config, 1, "no fill");
        }
        int requests = logs("TTAdNative").size();
        ad.loadAd(activity);
        assertEquals(requests + 1, logs("TTAdNative").size());

        // The third failure reaches the limit, so loadAd sends nothing and the count stays at
        // requests + 1.
        FailTimesManager.getInstance().addAndReportFailTimes(activity, config, 1, "no fill");
        ad.loadAd(activity);
        assertEquals(requests + 1, logs("TTAdNative").size());

        // Resetting the count lets the same ad load again, which gives requests + 2.
        FailTimesManager.getInstance().resetFailTimes(config);
        ad.loadAd(activity);
        assertEquals(requests + 2, logs("TTAdNative").size());
        assertTrue(logs("FailTimesManager").contains("toutiao stops loading after 3 failures"));
    }

    private static BaseAd interstitial(String name) {
        // The name goes in as the third argument and comes back as the tag in reports; the slot is
        // made different for each name.
        return new ToutiaoInterstitialAd(new ToutiaoConfig("app", "slot_" + name, name, 2));
    }

    /**
     * Answers getServerConfig at once with the given object, so a change made to it between
     * initApp calls, such as ad_switch, is seen by the next call. All ads go in as table ads.
     */
    private static AdConfigProvider ads(final ServerAdConfig serverConfig, final BaseAd... interstitials) {
        return new AdConfigProvider() {
            @Override
            public WeAdConfig getWeAdConfig() {
                return WeAdConfig.newBuilder(RuntimeEnvironment.getApplication()).addTableAds(Arrays.asList(interstitials));
            }

            @Override
            public void getServerConfig(ServerConfigCallback callback) {
                callback.callback(serverConfig);
            }
        };
    }

    /**
     * Appends one line per event in call order, so the assertion checks both which events fired
     * and in what sequence.
     */
    private static AdReportListener recorder(final List<String> reports) {
        return new AdReportListener() {
            @Override
            public void onRequest(PlatformAD.ADType adType, String tag) {
                reports.add("request " + adType + " " + tag);
            }

            @Override
            public void onShow(PlatformAD.ADType adType, String tag) {
                reports.add("show " + adType + " " + tag);
            }

            @Override
            public void onClick(PlatformAD.ADType adType, String tag) {
                reports.add("click " + adType + " " + tag);
            }

            @Override
            public void onClose(PlatformAD.ADType adType, String tag) {
                reports.add("close " + adType + " " + tag);
            }
        };
    }
}
