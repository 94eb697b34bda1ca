/*
 * Wraps one rewarded video ad. initApp obtains the SDK manager and onAdInit builds the slot and
 * the loader; loadAd sends a request unless FailTimesManager reports that this config reached its
 * failure threshold, and records each failure or resets the count on success. showAd attaches
 * interaction and download listeners to the stored ad, plays it and drops it, and the reward check
 * picks displaySuccess or displayFail. With nothing stored, showAd re-initializes, starts a load
 * and fails the display at once.
 */
package com.talvavia.toutiao;

import android.app.Activity;
import android.app.Application;
import android.widget.Toast;

import com.bytedance.bdtracker.AdStatusListener;
import com.bytedance.bdtracker.DisplayListener;
import com.bytedance.bdtracker.FailTimesManager;
import com.bytedance.bdtracker.ScreenUtil;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.talvavia.adbase.BaseAd;

/**
 * 头条激励视频广告
 */

public class ToutiaoRewardAd extends BaseAd<ToutiaoConfig> {

    AdSlot adSlot;
    TTAdManager adManager;
    TTAdNative adNative;
    TTRewardVideoAd rewardVideoAd;
    /**
     * Download progress used by the bar-click hint: 1 at each show, 2 once a download is active, 3
     * once it has finished.
     */
    int downloadState = 1;

    public ToutiaoRewardAd(ToutiaoConfig config) {
        super(config);
    }

    @Override
    public void initApp(Application application, AdStatusListener extra) {
        super.initApp(application, extra);
        adManager = ToutiaoInitializer.doInit(application, getConfig().adKey, getConfig().appName, getConfig().isDebug);
    }

    @Override
    public void onAdInit(Activity activity) {
        int width = ScreenUtil.getScreenWidth(activity);
        int height = ScreenUtil.getScreenHeight(activity);
        adSlot = new AdSlot.Builder()
                .setCodeId(getConfig().adPos)
                .setUserID(getConfig().userName)//用户id
                .setImageAcceptedSize(width, height)
                .setAdCount(1)//请求广告数量
                .setOrientation(2)//期望视频播放的方向
                .build();
        // Unlike the interstitial, the loader is created from the activity itself; adManager must
        // already be set by initApp.
        adNative = adManager.createAdNative(activity);
        log("toutiao_tag", "init");
    }

    @Override
    public boolean isAdReady(Activity activity) {
        return rewardVideoAd != null;
    }

    @Override
    public void loadAd(final Activity activity) {
        // Past the threshold no request is sent and onRequest is not reported; the stop is
        // reported to FailTimesManager instead.
        if (FailTimesManager.getInstance().hasReachFailTimesThreshold(getConfig())) {
            FailTimesManager.getInstance().reportStopLoad(activity, getConfig());
        } else {
            if (adNative != null) {
                log("toutiao_tag", "load");
                onRequest();
                adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        // Each load error adds to this config's failure count, which feeds the
                        // threshold check above.
                        FailTimesManager.getInstance().addAndReportFailTimes(activity, getConfig(), code, message);
                    }

                    @Override
                    public void onRewardVideoCached() {

                    }

                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                        log("toutiao_tag", "onRewardVideoAdLoad");
                        // A successful load resets the failure count before the ad is stored.
                        FailTimesManager.getInstance().resetFailTimes(getConfig());
                        rewardVideoAd = ttRewardVideoAd;
                    }
                });
            } else {
                // Without a loader this only initializes; no request is sent until loadAd runs
                // again.
                onAdInit(activity);
            }
        }

    }

    @Override
    public void onAdDestroy(Activity activity) {
        // With the loader and the stored ad both dropped, the next loadAd only re-initializes and
        // showAd takes its not-ready path.
        if (adNative != null) {
            adNative = null;
        }

        if (rewardVideoAd != null) {
            rewardVideoAd = null;
        }

    }

    @Override
    public void showAd(final Activity activity, boolean showWhenLoad, Object param, DisplayListener listener) {
        super.showAd(activity, showWhenLoad, param, listener);
        if (rewardVideoAd != null) {
            log("toutiao_tag", "show ad");
            // Reset for each show so the hint starts from the first state for every new ad.
            downloadState = 1;
            rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdShow() {
                    onShow();
                    log("toutiao_tag", "on ad show");
                }

                @Override
                public void onAdVideoBarClick() {
                    log("toutiao_tag", "on ad video bar click");
                    String hint = "开始下载";
                    // The hint follows the latest download callback: 2 after onDownloadActive, 3
                    // after onDownloadFinished; a paused or failed download leaves the value
                    // unchanged.
                    if (downloadState == 2) {
                        hint = "下载中...";
                    } else if (downloadState == 3) {
                        hint = "已下载";
                    }
                    Toast.makeText(activity, hint, Toast.LENGTH_LONG).show();
                }

                @Override
                public void onSkippedVideo() {
                    // A skip reports the same failure message as a failed reward check.
                    displayFail("完整观看广告,才有奖励哦～");
                }

                @Override
                public void onAdClose() {
                    log("toutiao_tag", "on ad close");
                    // Closing notifies only the prepare listener and starts no new load, so the
                    // next ad must be loaded by the caller.
                    onClose();

                }

                @Override
                public void onVideoComplete() {
                    log("toutiao_tag", "on ad video complete");

                }

                @Override
                public void onVideoError() {
                    log("toutiao_tag", "onVideoError");

                }

                /**
                 * 奖励验证的回调
                 * @param rewardVerify 奖励是否有效
                 * @param rewardAmount 奖励的数量
                 * @param rewardName 奖励的名称
                 */
                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                    log("toutiao_tag", "on ad reward verify, verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName);
                    // Only the reward check reports success, so the display listener hears of
                    // success once the SDK confirms the reward.
                    if (rewardVerify) {
                        displaySuccess();
                    } else {
                        displayFail("完整观看广告,才有奖励哦～");
                    }
                }
            });
            rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {
                    log("toutiao_tag", "download on idle");

                }

                @Override
                public void onDownloadActive(long l, long l1, String s, String s1) {
                    log("toutiao_tag", "download active");
                    downloadState = 2;
                }

                @Override
                public void onDownloadPaused(long l, long l1, String s, String s1) {
                    log("toutiao_tag", "download Paused");

                }

                @Override
                public void onDownloadFailed(long l, long l1, String s, String s1) {
                    log("toutiao_tag", "download failed");

                }

                @Override
                public void onDownloadFinished(long l, String s, String s1) {
                    log("toutiao_tag", "download finished");
                    downloadState = 3;

                }

                @Override
                public void onInstalled(String s, String s1) {
                    log("toutiao_tag", "download installed");

                }
            });
            rewardVideoAd.showRewardVideoAd(activity);
            // The shown ad is dropped at once so it cannot be played twice; isAdReady stays false
            // until the next load succeeds.
            if (rewardVideoAd != null) {
                rewardVideoAd = null;
            }
        } else {
            // Re-initializing first gives loadAd a loader even after onAdDestroy; the display
            // still fails now, and the newly loaded ad serves a later showAd.
            onAdInit(activity);
            loadAd(activity);
            displayFail("广告未加载");
        }
    }
}
