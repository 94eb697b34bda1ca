package com.bytedance.bdtracker;

import android.app.Application;

/**
 * The channel of this build, market "toutiao", which has no channel SDK of its own: it logs what it
 * is handed.
 */
public class xa {
    private static final String TAG = "xa";
    private static final xa CHANNEL = new xa();
    private static final xh VERIFY = new xh();

    public static xa getChannelImpl() {
        return CHANNEL;
    }

    public static xh getVerifyApi() {
        return VERIFY;
    }

    public void initSDK(Application application) {
        xj.i(TAG, "init channel toutiao");
    }

    public void onTerminate(Application application) {
        xj.i(TAG, "terminate channel toutiao");
    }

    public void reportRoleInfo(xi roleInfo) {
        xj.i(TAG, "report role info uid = " + roleInfo.uid);
    }
}
