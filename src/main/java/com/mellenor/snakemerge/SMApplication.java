/*
 * Application entry point that records itself in a static field and starts the analytics, ad and
 * channel SDKs once per process. MultiDex is installed in attachBaseContext, which the platform
 * calls before onCreate, so classes in secondary dex files can load. getInstance returns null
 * until onCreate has run, and onTerminate hands shutdown to the channel implementation.
 */
package com.mellenor.snakemerge;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.bytedance.bdtracker.AdSdk;
import com.bytedance.bdtracker.Channel;
import com.bytedance.bdtracker.TalkingDataSdk;
import com.bytedance.bdtracker.UMengSdk;

public class SMApplication extends MultiDexApplication {

    private static Application application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        UMengSdk.getInstance().initSDK(this);
        TalkingDataSdk.getInstance().initSDK(this);
        new AdSdk().initSDK(this);
        Channel.getChannelImpl().initSDK(this);
        closeAPICompatibilityWarningDialog();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Channel.getChannelImpl().onTerminate(this);
    }

    public static Application getInstance(){
	    return application;
    }

    private static void closeAPICompatibilityWarningDialog() {
    }
}
