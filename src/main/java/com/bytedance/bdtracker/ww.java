package com.bytedance.bdtracker;

/**
 * Where an ad writes its log.
 */
public interface ww {
    void log(String tag, String msg);
}
