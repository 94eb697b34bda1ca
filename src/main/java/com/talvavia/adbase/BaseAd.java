/*
 * Holds the state one ad unit shares with its subclass: the config, an optional logger, a
 * PrepareListener for request, show, click, close and load events, and the DisplayListener and
 * show arguments stored by showAd. Subclasses call super.showAd first, then report outcomes
 * through displaySuccess or displayFail, which post to the main thread. onLoadResult replays a
 * show that was asked for before loading finished.
 */
package com.talvavia.adbase;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bytedance.bdtracker.Ad;
import com.bytedance.bdtracker.AdConfig;
import com.bytedance.bdtracker.AdLogger;
import com.bytedance.bdtracker.AdStatusListener;
import com.bytedance.bdtracker.DisplayListener;
import com.bytedance.bdtracker.PrepareListener;
import com.talvavia.framework.LifeCycle;

/**
 * 绝大多数广告的基类
 * 定义了该库中广告的固定方式，比如初始化，展示，点击，关闭等逻辑
 * <p>
 * 若子类不希望继承父类的方法，可以自行重载
 */
public abstract class BaseAd<T extends AdConfig> implements Ad, LifeCycle {
    /**
     * 广告的配置属性
     */
    private T config;

    /**
     * 主线程的handler
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 加载完成后是否需要展示
     */
    protected boolean pendingShow = false;

    /**
     * 显示的监听事件
     */
    protected DisplayListener displayListener;

    /**
     * 显示的参数
     */
    protected Object showParam;

    /**
     * 预加载的监听
     */
    protected PrepareListener prepareListener;

    /**
     * 日志
     */
    private AdLogger logger;

    /**
     * Each LifeCycle callback from here to onRequestPermissionsResult is an empty default, so an
     * ad reacts only to the events its subclass overrides.
     */
    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    public boolean supportMultiProcess() {
        return true;
    }

    public BaseAd(@NonNull T config) {
        this.config = config;
    }

    public T getConfig() {
        return config;
    }

    @Override
    public void setLog(AdLogger log) {
        this.logger = log;
    }

    /**
     * Drops the message until setLog has supplied a logger.
     */
    public void log(String tag, String msg) {
        if (logger != null) {
            logger.log(tag, msg);
        }
    }

    @Override
    public void setPrepareListener(PrepareListener prepareListener) {
        this.prepareListener = prepareListener;
    }


    /**
     * With these defaults an ad without a cache adds 0 to PlatformAD.getCacheSize and never makes
     * PlatformAD.clearCache return false.
     */
    public long getCacheSize() {
        return 0;
    }

    public boolean clearCache() {
        return true;
    }

    public void initApp(Application application, AdStatusListener extra) {
    }

    /**
     * Only stores the listener, the show-when-loaded flag and the parameter; displaySuccess,
     * displayFail and onLoadResult read what is stored here.
     */
    @Override
    public void showAd(Activity activity, boolean showWhenLoad, @Nullable Object param, DisplayListener listener) {
        displayListener = listener;
        pendingShow = showWhenLoad;
        showParam = param;
    }

    /**
     * 当加载结果到达时回调，比如开屏广告的成功，失败时
     *
     * @param activity the activity
     * @param result   the result of load
     */
    public void onLoadResult(Activity activity, boolean result) {
        // The prepare listener hears every load result, success or failure, before any pending
        // show is replayed.
        if (prepareListener != null) {
            prepareListener.onAdLoad(result);
        }

        // The flag is cleared before re-entering showAd, which is passed false, so the replay
        // cannot queue itself again. Example: showAd(a, true, p, l) before loading sets the flag;
        // onLoadResult(a, true) then calls showAd(a, false, p, l) once. After a failed load the
        // flag stays set for a later success.
        if (result && pendingShow) {
            pendingShow = false;
            showAd(activity, pendingShow, showParam, displayListener);
        }
    }

    /**
     * 通知开始请求广告
     */
    public void onRequest() {
        if (prepareListener != null) {
            prepareListener.onRequest();
        }
    }

    public void onShow() {
        if (prepareListener != null) {
            prepareListener.onShow();
        }
    }

    public void onClick() {
        if (prepareListener != null) {
            prepareListener.onClick();
        }
    }

    public void onClose() {
        if (prepareListener != null) {
            prepareListener.onClose();
        }
    }

    /**
     * 显示成功
     */
    public void displaySuccess() {
        // The listener is read when the posted runnable runs, not at call time, so a listener
        // stored by showAd before then still gets the result.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (displayListener != null) {
                    displayListener.onSuccess();
                    // Cleared after success, so later reports reach nobody until showAd stores a
                    // new listener.
                    displayListener = null;
                }
            }
        });
    }

    /**
     * 播放失败
     *
     * @param msg the msg
     */
    public void displayFail(final String msg) {
        // Unlike displaySuccess, the listener is kept after a failure.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (displayListener != null) {
                    displayListener.onFail(msg);
                }
            }
        });
    }
}
