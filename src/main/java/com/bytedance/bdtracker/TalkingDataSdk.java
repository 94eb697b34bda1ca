/*
 * Starts the TalkingData agent with a fixed app id and the channel "toutiao", and forwards logins
 * and six fixed events to it. initSDK goes through the single instance. The static calls reach the
 * agent directly with the application context.
 */
package com.bytedance.bdtracker;

import android.app.Application;

import com.mellenor.snakemerge.SMApplication;
import com.tendcloud.tenddata.TCAgent;

/**
 * TalkingData analytics.
 */
public class TalkingDataSdk {
    private static final String APP_ID = "YOUR_TALKINGDATA_APP_ID";
    private static final String CHANNEL = "toutiao";
    private static final TalkingDataSdk INSTANCE = new TalkingDataSdk();

    public static TalkingDataSdk getInstance() {
        return INSTANCE;
    }

    public void initSDK(Application application) {
        TCAgent.init(application, APP_ID, CHANNEL);
    }

    /**
     * TalkingData's id of this device.
     */
    public static String getTDID() {
        // Read from the agent with the application context.
        return TCAgent.getDeviceId(SMApplication.getInstance());
    }

    public static void onLogin(String uid) {
        TCAgent.onLogin(uid);
    }

    /**
     * Each onEventN sends the fixed id event_N through onEvent, with no parameters attached.
     */
    public static void onEvent1() {
        onEvent("event_1");
    }

    public static void onEvent2() {
        onEvent("event_2");
    }

    public static void onEvent3() {
        onEvent("event_3");
    }

    public static void onEvent4() {
        onEvent("event_4");
    }

    public static void onEvent5() {
        onEvent("event_5");
    }

    public static void onEvent6() {
        onEvent("event_6");
    }

    private static void onEvent(String eventId) {
        TCAgent.onEvent(SMApplication.getInstance(), eventId);
    }
}
