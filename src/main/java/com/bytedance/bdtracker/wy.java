package com.bytedance.bdtracker;

/**
 * The events of a splash ad shown in a container.
 */
public interface wy {
    void refreshSplashUI(wt adSplashView);

    void onSuccess();

    void onFail(String msg);
}
