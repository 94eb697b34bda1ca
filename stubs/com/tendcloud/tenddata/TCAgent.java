// Stand-in for the TalkingData analytics SDK, which no registry serves: it keeps a device id on this
// device and logs each event and login instead of sending them.
package com.tendcloud.tenddata;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class TCAgent {
    private static final String TAG = "TCAgent";

    public static void init(Context context, String appId, String channel) {
        Log.i(TAG, "init appId = " + appId + " channel = " + channel + " deviceId = " + getDeviceId(context));
    }

    /** Made on the first call and kept from then on. */
    public static synchronized String getDeviceId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("tcagent", Context.MODE_PRIVATE);
        String deviceId = preferences.getString("device_id", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("device_id", deviceId).apply();
        }
        return deviceId;
    }

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "onEvent " + eventId);
    }

    public static void onLogin(String accountId) {
        Log.i(TAG, "onLogin " + accountId);
    }
}
