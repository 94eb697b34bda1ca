package com.bytedance.bdtracker;

/**
 * The result of showing an ad through its manager, with the tag of the ad that was shown.
 */
public interface PlatformDisplayListener {
    void onSuccess(String tag);

    void onFail(String tag, String msg);
}
