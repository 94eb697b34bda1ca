/*
 * Posts runnables to the main looper's queue, so they run on the main thread after its current
 * work. postDelay waits delayMillis first.
 */
package com.bytedance.bdtracker;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs code on the main thread.
 */
public class MainThread {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }

    public static void postDelay(Runnable runnable, long delayMillis) {
        MAIN_HANDLER.postDelayed(runnable, delayMillis);
    }
}
