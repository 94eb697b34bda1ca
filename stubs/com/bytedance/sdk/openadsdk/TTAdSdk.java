// Stand-in for the Pangle ad SDK (an ad service, not rebuilt here): starting it gives its manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {
    public static TTAdManager init(Context context, TTAdConfig config) {
        Log.i("TTAdSdk", "init appId = " + config.appId + " appName = " + config.appName + " debug = " + config.debug);
        return new TTAdManager();
    }
}
