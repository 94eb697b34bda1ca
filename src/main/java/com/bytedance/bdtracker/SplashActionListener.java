package com.bytedance.bdtracker;

/**
 * The events of a splash ad shown in a container.
 */
public interface SplashActionListener {
    void refreshSplashUI(AdSplashView adSplashView);

    void onSuccess();

    void onFail(String msg);
}
