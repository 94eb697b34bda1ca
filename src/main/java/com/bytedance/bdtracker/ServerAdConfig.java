package com.bytedance.bdtracker;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's ad config: ad_switch turns all ads on or off; the lists weigh the ads of each type.
 */
public class ServerAdConfig {
    public boolean ad_switch;
    public List<AdWeight> interstitialConfig = new ArrayList<>();
    public List<AdWeight> videoConfig = new ArrayList<>();
}
