/*
 * Collects the application, the table and video ad lists and a debug flag through calls chained
 * from newBuilder. The fields are package-private, so code in this package reads them directly.
 */
package com.bytedance.bdtracker;

import android.app.Application;

import com.talvavia.adbase.BaseAd;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's ads of each type, and whether they log.
 */
public class WeAdConfig {
    final Application application;
    final List<BaseAd> tableAds = new ArrayList<>();
    final List<BaseAd> videoAds = new ArrayList<>();
    boolean debug;

    private WeAdConfig(Application application) {
        this.application = application;
    }

    public static WeAdConfig newBuilder(Application application) {
        return new WeAdConfig(application);
    }

    /**
     * Appends to what earlier calls added, so calling twice keeps the ads of both lists,
     * duplicates included.
     */
    public WeAdConfig addTableAds(List<BaseAd> ads) {
        tableAds.addAll(ads);
        return this;
    }

    public WeAdConfig addVideoAds(List<BaseAd> ads) {
        videoAds.addAll(ads);
        return this;
    }

    public WeAdConfig setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }
}
