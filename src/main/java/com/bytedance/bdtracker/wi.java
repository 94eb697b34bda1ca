package com.bytedance.bdtracker;

import android.app.Application;

import com.talvavia.adbase.BaseAd;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's ads of each type, and whether they log.
 */
public class wi {
    final Application application;
    final List<BaseAd> tableAds = new ArrayList<>();
    final List<BaseAd> videoAds = new ArrayList<>();
    boolean debug;

    private wi(Application application) {
        this.application = application;
    }

    public static wi newBuilder(Application application) {
        return new wi(application);
    }

    public wi addTableAds(List<BaseAd> ads) {
        tableAds.addAll(ads);
        return this;
    }

    public wi addVideoAds(List<BaseAd> ads) {
        videoAds.addAll(ads);
        return this;
    }

    public wi setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }
}
