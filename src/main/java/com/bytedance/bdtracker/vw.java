package com.bytedance.bdtracker;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts the consecutive load failures of each ad config; an ad stops loading once its count
 * reaches the threshold, until a load succeeds.
 */
public class vw {
    private static final int FAIL_TIMES_THRESHOLD = 3;
    private static final String TAG = "vw";

    private final Map<wq, Integer> failTimes = new HashMap<>();

    public static vw getInstance() {
        return Holder.INSTANCE;
    }

    public synchronized boolean hasReachFailTimesThreshold(wq config) {
        Integer times = failTimes.get(config);
        return times != null && times >= FAIL_TIMES_THRESHOLD;
    }

    public synchronized void addAndReportFailTimes(Activity activity, wq config, int code, String msg) {
        Integer times = failTimes.get(config);
        int failed = times == null ? 1 : times + 1;
        failTimes.put(config, failed);
        xj.i(TAG, config.tag + " load failed " + failed + " times, code = " + code + " msg = " + msg);
    }

    public void reportStopLoad(Activity activity, wq config) {
        xj.i(TAG, config.tag + " stops loading after " + FAIL_TIMES_THRESHOLD + " failures");
    }

    public synchronized void resetFailTimes(wq config) {
        failTimes.remove(config);
    }

    private static class Holder {
        private static final vw INSTANCE = new vw();
    }
}
