/*
 * Keeps a registry of ad units grouped by ADType and runs operations over the units of one type:
 * lookup by config tag, init, destroy, loading the units not ready, a readiness check and showing
 * the first ready unit. Cache size and cache clearing are totalled over every registered unit. A
 * type key is created only together with its first unit, so a present key holds a non-empty list
 * unless a caller empties the list returned by useAdType.
 */
package com.talvavia.adbase;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.bdtracker.DisplayListener;
import com.bytedance.bdtracker.PlatformDisplayListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 一个广告平台，比如穿山甲，包含初始化、插屏、视频等一系列广告
 */

public abstract class PlatformAD {
    /**
     * LinkedHashMap keeps types in first-injection order, the order the cache methods walk them.
     */
    private LinkedHashMap<ADType, List<BaseAd>> adMap;

    public PlatformAD() {
        adMap = new LinkedHashMap<>();
    }

    public enum ADType {
        VIDEO, INTERSTITIAL, BANNER, SPLASH, CUSTOM
    }

    /**
     * 注入广告、若不调此方法使用将报错
     *
     * @param type  广告类型
     * @param baseAd 广告实例
     */
    public void injectAd(ADType type, BaseAd baseAd) {
        // A null ad is ignored and an ad already in this type's list (by equals) is not added
        // twice; the same ad may still be injected under several types.
        if (baseAd != null) {
            if (adMap.containsKey(type)) {
                List<BaseAd> baseAds = adMap.get(type);
                if (!baseAds.contains(baseAd)) {
                    baseAds.add(baseAd);
                }
            } else {
                List<BaseAd> baseAds = new ArrayList<>();
                baseAds.add(baseAd);
                adMap.put(type, baseAds);
            }
        }
    }

    /**
     * 获取广告
     *
     * @param type 广告类型
     * @param tag  广告的tag
     * @return 广告实例
     */
    public BaseAd useAdType(ADType type, String tag) throws Exception {
        // Returns the first unit of the type whose config tag matches; TextUtils.equals lets a
        // null tag match a null config tag. Throws when the type was never injected or no unit
        // carries the tag.
        if (adMap.containsKey(type)) {
            BaseAd needAd = null;
            for (BaseAd ad : adMap.get(type)) {
                if (TextUtils.equals(tag, ad.getConfig().tag)) {
                    needAd = ad;
                    break;
                }
            }
            if (needAd == null) {
                throw new Exception("have no register tag == " + tag + " ad");
            } else {
                return needAd;
            }
        } else {
            throw new Exception("have no register" + type + "ad");
        }
    }

    /**
     * Returns the stored list itself, so changes to it alter the registry.
     */
    public List<BaseAd> useAdType(ADType type) throws Exception {
        if (adMap.containsKey(type)) {
            return adMap.get(type);
        } else {
            throw new Exception("have no register " + type + " ad");
        }
    }

    /**
     * 获取广告平台的所有广告缓存数
     */
    public long getCacheSize() {
        long size = 0;
        for (List<BaseAd> baseAds : adMap.values()) {
            for (int i = 0; i < baseAds.size(); i++) {
                size += baseAds.get(i).getCacheSize();
            }
        }
        return size;
    }

    /**
     * 清除缓存
     *
     * @return 是否清除成功
     */
    public boolean clearCache() {
        boolean result = true;
        for (List<BaseAd> baseAds : adMap.values()) {
            for (int i = 0; i < baseAds.size(); i++) {
                // &= does not short-circuit, so every unit's clearCache still runs after one
                // fails; results true, false, true give false.
                result &= baseAds.get(i).clearCache();
            }
        }
        return result;
    }

    /**
     * The ads of this type, in the order injected; none when none were injected.
     */
    protected List<BaseAd> adsOf(ADType type) {
        // An uninjected type yields the shared empty list, so the loops below run zero times
        // instead of failing on null.
        List<BaseAd> baseAds = adMap.get(type);
        return baseAds == null ? Collections.<BaseAd>emptyList() : baseAds;
    }

    protected void onAdInit(ADType type, Activity activity) {
        for (BaseAd baseAd : adsOf(type)) {
            baseAd.onAdInit(activity);
        }
    }

    protected void onAdDestroy(ADType type, Activity activity) {
        for (BaseAd baseAd : adsOf(type)) {
            baseAd.onAdDestroy(activity);
        }
    }

    /**
     * Loads each ad of this type that is not ready yet.
     */
    protected void loadAd(ADType type, Activity activity) {
        for (BaseAd baseAd : adsOf(type)) {
            if (!baseAd.isAdReady(activity)) {
                baseAd.loadAd(activity);
            }
        }
    }

    protected boolean checkAdReady(ADType type, Activity activity) {
        for (BaseAd baseAd : adsOf(type)) {
            if (baseAd.isAdReady(activity)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the first ready ad of this type. When none is ready the first ad is asked all the same,
     * and it answers as it does when it has nothing loaded.
     */
    protected void showAd(ADType type, Activity activity, final PlatformDisplayListener listener) {
        List<BaseAd> baseAds = adsOf(type);
        if (baseAds.isEmpty()) {
            // An uninjected type fails at once with a null tag.
            listener.onFail(null, "have no register " + type + " ad");
            return;
        }
        BaseAd needAd = baseAds.get(0);
        for (BaseAd baseAd : baseAds) {
            if (baseAd.isAdReady(activity)) {
                needAd = baseAd;
                break;
            }
        }
        // The chosen unit's tag is captured so the platform listener learns which unit succeeded
        // or failed.
        final String tag = needAd.getConfig().tag;
        // showWhenLoad is false, so a unit that is not ready does not queue a show through
        // BaseAd.onLoadResult.
        needAd.showAd(activity, false, null, new DisplayListener() {
            @Override
            public void onSuccess() {
                listener.onSuccess(tag);
            }

            @Override
            public void onFail(String msg) {
                listener.onFail(tag, msg);
            }
        });
    }

    /**
     * 清除注入的广告
     */
    public void clearInject() {
        adMap.clear();
    }


}
