/*
 * Keeps one splash tracking string in shared preferences under a fixed key and hands it out once.
 * Each read clears the stored value, so a second read returns "" until saveSplashData runs again.
 */
package com.mellenor.snakemerge.bridge.handler;

import com.bytedance.bdtracker.LogUtil;
import com.bytedance.bdtracker.PreferenceUtil;

public class ADHandler {
    private static final String SplashTrack = "splash_track";

    public static void saveSplashData(String splashTrack) {
        PreferenceUtil.getInstance().setString(SplashTrack, splashTrack);
        LogUtil.i("ADHandler", "save Splash data" + splashTrack);
    }

    public static String getSplashTrack() {
        String str = PreferenceUtil.getInstance().getString(SplashTrack, "");
        // The value is cleared right after reading so the same track is not reported twice.
        saveSplashData("");
        LogUtil.i("ADHandler" , "getSplashTrack = " + str);
        return str;
    }

    public static boolean needLoadVideoWhenShow(){
        return "toutiao".equals("toutiao");
    }
}
