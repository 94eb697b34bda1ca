/*
 * Starts UMeng analytics with a fixed app key and channel, and sends named events to it, logging
 * each one first.
 */
package com.bytedance.bdtracker;

import android.app.Application;

import com.mellenor.snakemerge.SMApplication;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

/**
 * UMeng analytics.
 */
public class UMengSdk {
    private static final String APP_KEY = "YOUR_UMENG_APP_KEY";
    private static final String CHANNEL = "toutiao";
    private static final UMengSdk INSTANCE = new UMengSdk();

    public static UMengSdk getInstance() {
        return INSTANCE;
    }

    public void initSDK(Application application) {
        // preInit runs before init, both with the same key and channel. init uses the phone device
        // type and passes null as its last argument.
        UMConfigure.preInit(application, APP_KEY, CHANNEL);
        UMConfigure.init(application, APP_KEY, CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    public static void track(String event) {
        LogUtil.i("UMengSdk", "track " + event);
        MobclickAgent.onEvent(SMApplication.getInstance(), event);
    }
}
