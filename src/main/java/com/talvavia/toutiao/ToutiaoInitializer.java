package com.talvavia.toutiao;

import android.app.Application;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 穿山甲 SDK 初始化
 */
public class ToutiaoInitializer {
    private static TTAdManager adManager;

    /**
     * Every toutiao ad calls this from its initApp. The SDK is started on the first call only, and
     * later calls get the same manager.
     */
    public static synchronized TTAdManager doInit(Application application, String appId, String appName, boolean debug) {
        if (adManager == null) {
            adManager = TTAdSdk.init(application, new TTAdConfig.Builder()
                    .appId(appId)
                    .appName(appName)
                    .debug(debug)
                    .build());
        }
        return adManager;
    }
}
