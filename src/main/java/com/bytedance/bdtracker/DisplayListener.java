package com.bytedance.bdtracker;

/**
 * The result of showing an ad.
 */
public interface DisplayListener {
    void onSuccess();

    void onFail(String msg);
}
