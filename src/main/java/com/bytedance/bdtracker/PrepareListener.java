package com.bytedance.bdtracker;

/**
 * An ad's own events, from its request to its close.
 */
public interface PrepareListener {
    void onAdLoad(boolean result);

    void onRequest();

    void onShow();

    void onClick();

    void onClose();
}
