package com.bytedance.bdtracker;

/**
 * The result of showing an ad.
 */
public interface wv {
    void onSuccess();

    void onFail(String msg);
}
