/*
 * Shows msg as a short toast through the application context, so no activity is needed.
 */
package com.bytedance.bdtracker;

import android.widget.Toast;

import com.mellenor.snakemerge.SMApplication;

public class ToastUtil {
    public static void show(String msg) {
        Toast.makeText(SMApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
