/*
 * Keeps a count of failed loads for each config behind one shared instance. Each failure adds one,
 * and resetFailTimes clears the count. hasReachFailTimesThreshold answers true from the third
 * failure on.
 */
package com.bytedance.bdtracker;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts the consecutive load failures of each ad config; an ad stops loading once its count
 * reaches the threshold, until a load succeeds.
 */
public class FailTimesManager {
    private static final int FAIL_TIMES_THRESHOLD = 3;
    private static final String TAG = "FailTimesManager";

    /**
     * AdConfig does not override equals or hashCode, so counts are kept per config object. Two
     * configs with equal fields count apart.
     */
    private final Map<AdConfig, Integer> failTimes = new HashMap<>();

    public static FailTimesManager getInstance() {
        return Holder.INSTANCE;
    }

    public synchronized boolean hasReachFailTimesThreshold(AdConfig config) {
        Integer times = failTimes.get(config);
        return times != null && times >= FAIL_TIMES_THRESHOLD;
    }

    public synchronized void addAndReportFailTimes(Activity activity, AdConfig config, int code, String msg) {
        Integer times = failTimes.get(config);
        // A missing count means no failure yet, so the first failure stores 1. The third failure
        // stores 3, which reaches the threshold.
        int failed = times == null ? 1 : times + 1;
        failTimes.put(config, failed);
        LogUtil.i(TAG, config.tag + " load failed " + failed + " times, code = " + code + " msg = " + msg);
    }

    public void reportStopLoad(Activity activity, AdConfig config) {
        LogUtil.i(TAG, config.tag + " stops loading after " + FAIL_TIMES_THRESHOLD + " failures");
    }

    public synchronized void resetFailTimes(AdConfig config) {
        failTimes.remove(config);
    }

    private static class Holder {
        private static final FailTimesManager INSTANCE = new FailTimesManager();
    }
}
