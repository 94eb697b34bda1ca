package com.bytedance.bdtracker;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's ad config: ad_switch turns all ads on or off; the lists weigh the ads of each type.
 */
public class wj {
    public boolean ad_switch;
    public List<wk> interstitialConfig = new ArrayList<>();
    public List<wk> videoConfig = new ArrayList<>();
}
