package com.mellenor.snakemerge.bridge.handler;

import com.bytedance.bdtracker.xj;
import com.bytedance.bdtracker.xp;

public class ADHandler {
    private static final String SplashTrack = "splash_track";

    public static void saveSplashData(String splashTrack) {
        xp.getInstance().setString(SplashTrack, splashTrack);
        xj.i("ADHandler", "save Splash data" + splashTrack);
    }

    /**
     * Read-once: the key is reset to an empty string, so later calls return empty until
     * saveSplashData stores a new value.
     */
    public static String getSplashTrack() {
        String str = xp.getInstance().getString(SplashTrack, "");
        saveSplashData("");
        xj.i("ADHandler" , "getSplashTrack = " + str);
        return str;
    }

    public static boolean needLoadVideoWhenShow(){
        return "toutiao".equals("toutiao");
    }
}
