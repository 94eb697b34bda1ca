/*
 * Singleton that joins the ad stack to activity lifecycles. initSDK registers it with
 * LifeCycleManager, and each lifecycle callback is forwarded to LifeCycleDispatcher with the
 * activity held by the BaseSdk base class. initAD must run with an activity (SplashActivity does
 * this) to set up the registry and the per-activity ads. onDestroy tears down the interstitial and
 * video ads and unregisters from LifeCycleManager.
 */
package com.mellenor.snakemerge.advertise;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.bytedance.bdtracker.BaseSdk;
import com.talvavia.framework.LifeCycleDispatcher;
import com.mellenor.snakemerge.SMApplication;
import com.mellenor.snakemerge.lifecycle.LifeCycleManager;

public class AdLifecycleManager extends BaseSdk {

    /**
     * Lives for the process with the holder singleton; it keeps AdRegistry.initAds from running
     * twice, since each run appends new ads to AdRegistry's static lists through
     * ToutiaoAdSetup.injectAd.
     */
    private boolean adInitialized = false;

    @Override
    public void initSDK(Application application) {
        LifeCycleManager.getInstance().registerLifeCycle(this);
    }

    /**
     * The ad registry is set up at most once per process. The interstitial and video ads are
     * initialised on every call, so a new activity gets back the ads that onDestroy destroyed.
     */
    public void initAD(Activity activity) {
        if(!adInitialized){
            AdShowListener.getInstance().initAd(SMApplication.getInstance());
            adInitialized = true;
        }
        ADHelper.initInterstitial(activity);
        ADHelper.initVideo(activity);
    }

    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);
        LifeCycleDispatcher.getInstance().onCreate(getActivity());
    }

    @Override
    public void onResume() {
        LifeCycleDispatcher.getInstance().onResume(getActivity());
    }

    @Override
    public void onPause() {
        LifeCycleDispatcher.getInstance().onPause(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LifeCycleDispatcher.getInstance().onActivityResult(getActivity(), requestCode, resultCode, data);
    }

    @Override
    public void onRestart() {
        LifeCycleDispatcher.getInstance().onRestart(getActivity());
    }

    @Override
    public void onStop() {
        LifeCycleDispatcher.getInstance().onStop(getActivity());
    }

    @Override
    public void onStart() {
        LifeCycleDispatcher.getInstance().onStart(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LifeCycleDispatcher.getInstance().onDestroy(getActivity());
        // After this the manager gets no LifeCycleManager callbacks until registered again;
        // initSDK is the only path here that registers it.
        LifeCycleManager.getInstance().unregisterLifeCycle(this);
        ADHelper.destroyInterstitial(getActivity());
        ADHelper.destroyVideo(getActivity());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull  String[] permissions, @NonNull  int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LifeCycleDispatcher.getInstance().onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults);
    }

    /**
     * Lazy holder idiom: the class loader creates INSTANCE on the first getInstance call,
     * thread-safely and without explicit locking.
     */
    public static AdLifecycleManager getInstance(){
        return AdLifecycleManagerHolder.INSTANCE;
    }

    private static class AdLifecycleManagerHolder{
        private static final AdLifecycleManager INSTANCE = new AdLifecycleManager();
    }

}
