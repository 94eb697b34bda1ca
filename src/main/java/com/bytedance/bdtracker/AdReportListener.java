package com.bytedance.bdtracker;

import com.talvavia.adbase.PlatformAD;

/**
 * Reports an ad's events with its type and tag.
 */
public interface AdReportListener {
    void onRequest(PlatformAD.ADType adType, String tag);

    void onShow(PlatformAD.ADType adType, String tag);

    void onClick(PlatformAD.ADType adType, String tag);

    void onClose(PlatformAD.ADType adType, String tag);
}
