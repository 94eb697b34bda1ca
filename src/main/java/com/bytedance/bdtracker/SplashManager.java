package com.bytedance.bdtracker;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import com.talvavia.adbase.BaseAd;
import com.talvavia.adbase.PlatformAD;
import com.talvavia.adbase.ViewAd;

/**
 * Keeps the splash ads and shows one in a container.
 */
public class SplashManager extends PlatformAD {
    private AdReportListener reportListener;

    public static SplashManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Sets up the splash ads registered so far.
     */
    public void initApp(Application application, AdStatusListener extra) {
        for (BaseAd ad : adsOf(ADType.SPLASH)) {
            ad.initApp(application, extra);
        }
    }

    public void register(ViewAd ad) {
        injectAd(ADType.SPLASH, ad);
    }

    /**
     * Gets the events of the splash ads shown from now on.
     */
    public void setReportListener(AdReportListener listener) {
        reportListener = listener;
    }

    /**
     * The ad's listeners and its show are set before it loads into the container, as it shows
     * itself there once loaded. callback may be null.
     */
    public void showSplash(Activity activity, String tag, ViewGroup container, Object param, final SplashActionListener callback) {
        ViewAd ad;
        try {
            ad = (ViewAd) useAdType(ADType.SPLASH, tag);
        } catch (Exception e) {
            LogUtil.i("SplashManager", "show splash failed: " + e.getMessage());
            if (callback != null) {
                callback.onFail(e.getMessage());
            }
            return;
        }
        ad.setSplashActionListener(callback);
        ad.setPrepareListener(AdInitializer.report(ADType.SPLASH, tag, reportListener));
        ad.showAd(activity, false, param, new DisplayListener() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFail(String msg) {
                if (callback != null) {
                    callback.onFail(msg);
                }
            }
        });
        ad.onAdInit(activity, container);
    }

    private static class Holder {
        private static final SplashManager INSTANCE = new SplashManager();
    }
}
