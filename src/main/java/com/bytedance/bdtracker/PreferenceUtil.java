/*
 * Reads and writes strings in the private preferences file "sm_data" through one shared instance.
 */
package com.bytedance.bdtracker;

import android.content.Context;
import android.content.SharedPreferences;

import com.mellenor.snakemerge.SMApplication;

/**
 * The app's saved strings.
 */
public class PreferenceUtil {
    private static final PreferenceUtil INSTANCE = new PreferenceUtil();

    public static PreferenceUtil getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        return SMApplication.getInstance().getSharedPreferences("sm_data", Context.MODE_PRIVATE);
    }

    public void setString(String key, String value) {
        // apply writes to disk in the background, but getString sees the new value at once.
        preferences().edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }
}
