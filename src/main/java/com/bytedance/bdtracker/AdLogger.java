package com.bytedance.bdtracker;

/**
 * Where an ad writes its log.
 */
public interface AdLogger {
    void log(String tag, String msg);
}
