package com.bytedance.bdtracker;

import android.app.Application;

import com.mellenor.snakemerge.advertise.AdLifecycleManager;

/**
 * The ad SDK part: it has the ads follow the game screen's lifecycle.
 */
public class AdSdk {
    public void initSDK(Application application) {
        AdLifecycleManager.getInstance().initSDK(application);
    }
}
