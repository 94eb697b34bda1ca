package com.bytedance.bdtracker;

/**
 * An ad's settings: adKey is the ad platform's app id, adPos the ad slot, tag the ad's name.
 */
public class AdConfig {
    public String adKey;
    public String adPos;
    public String tag;
    public int position;
    public boolean isDebug;

    public AdConfig(String adKey, String adPos, String adName, int position) {
        this.adKey = adKey;
        this.adPos = adPos;
        this.tag = adName;
        this.position = position;
    }
}
