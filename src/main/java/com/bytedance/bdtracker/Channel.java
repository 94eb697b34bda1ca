package com.bytedance.bdtracker;

import android.app.Application;

/**
 * The channel of this build, market "toutiao", which has no channel SDK of its own: it logs what it
 * is handed.
 */
public class Channel {
    private static final String TAG = "Channel";
    private static final Channel CHANNEL = new Channel();
    private static final VerifyApi VERIFY = new VerifyApi();

    public static Channel getChannelImpl() {
        return CHANNEL;
    }

    public static VerifyApi getVerifyApi() {
        return VERIFY;
    }

    public void initSDK(Application application) {
        LogUtil.i(TAG, "init channel toutiao");
    }

    public void onTerminate(Application application) {
        LogUtil.i(TAG, "terminate channel toutiao");
    }

    public void reportRoleInfo(RoleInfo roleInfo) {
        LogUtil.i(TAG, "report role info uid = " + roleInfo.uid);
    }
}
