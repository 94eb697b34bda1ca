/*
 * Adds the splash image width and height, the reward user ID and the app name passed to SDK
 * initialization.
 */
package com.talvavia.toutiao;

import com.bytedance.bdtracker.AdConfig;

public class ToutiaoConfig extends AdConfig {
    public int width, height;
    public String userName,appName;

    public ToutiaoConfig(String adKey, String adPos, String adName, int position) {
        super(adKey, adPos, adName, position);
    }
}
