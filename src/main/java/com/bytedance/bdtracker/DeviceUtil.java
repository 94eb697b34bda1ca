/*
 * Returns ANDROID_ID when it is non-empty. Otherwise it returns a UUID saved under "device_id" in
 * the app's preferences. That UUID is made and saved on the first such call, so later calls return
 * the same id.
 */
package com.bytedance.bdtracker;

import android.provider.Settings;
import android.text.TextUtils;

import com.mellenor.snakemerge.SMApplication;

import java.util.UUID;

/**
 * This device's id: ANDROID_ID, or where the device has none, one made once and kept.
 */
public class DeviceUtil {
    private static final String DEVICE_ID = "device_id";

    public static String getDid() {
        String did = Settings.Secure.getString(SMApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(did)) {
            did = PreferenceUtil.getInstance().getString(DEVICE_ID, "");
            if (TextUtils.isEmpty(did)) {
                did = UUID.randomUUID().toString();
                PreferenceUtil.getInstance().setString(DEVICE_ID, did);
            }
        }
        return did;
    }
}
