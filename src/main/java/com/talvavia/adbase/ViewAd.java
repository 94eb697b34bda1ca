/*
 * Extends BaseAd for ads drawn into a view: the two-argument onAdInit receives the container a
 * subclass loads into, as ToutiaoSplashAd does, and a SplashActionListener is held for subclasses
 * to notify.
 */
package com.talvavia.adbase;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.bdtracker.AdConfig;
import com.bytedance.bdtracker.SplashActionListener;

/**
 * 带有视图的广告基类，比如开屏广告
 * 将一些详细的界面事件暴露出来
 */

public abstract class ViewAd<T extends AdConfig> extends BaseAd<T> {

    /**
     * 开屏等广告的界面事件监听
     */
    protected SplashActionListener actionListener;

    public ViewAd(@NonNull T config) {
        super(config);
    }

    /**
     * Empty, so PlatformAD.onAdInit, which calls this overload, loads nothing for a view ad.
     */
    @Override
    public void onAdInit(Activity activity) {

    }

    public abstract void setExposure(View view);

    public abstract void setClick(View view);

    /**
     * 在指定容器中初始化广告
     *
     * @param activity the activity
     * @param viewGroup the viewGroup need load ad
     */
    public void onAdInit(Activity activity, ViewGroup viewGroup) {

    }

    public void setSplashActionListener(SplashActionListener splashActionListener) {
        this.actionListener = splashActionListener;
    }

    public SplashActionListener getListener() {
        return actionListener;
    }

    /**
     * Defaults to an empty string.
     */
    public String getAdMsg(Activity activity) {
        return "";
    }

    public abstract boolean checkConfirmDialog(Context context);


}
