/*
 * Launch screen that shows a splash ad and then starts AppActivity. When it is not the task root,
 * it enters at once. Otherwise it registers the splash, chains three permission requests,
 * initialises the ad stack and shows the splash into a bare FrameLayout. Splash events are logged,
 * tracked through JSBridgeHandler and recorded in a DataBuilder, which enterApp saves once through
 * ADHandler.
 */
package com.mellenor.snakemerge.advertise;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.bytedance.bdtracker.AdReportListener;
import com.bytedance.bdtracker.AdSplashView;
import com.bytedance.bdtracker.AdStatusListener;
import com.bytedance.bdtracker.LogUtil;
import com.bytedance.bdtracker.MainThread;
import com.bytedance.bdtracker.PermissionUtil;
import com.bytedance.bdtracker.SplashActionListener;
import com.bytedance.bdtracker.SplashManager;
import com.talvavia.adbase.PlatformAD;
import com.mellenor.snakemerge.R;
import com.mellenor.snakemerge.bridge.DataBuilder;
import com.mellenor.snakemerge.bridge.JSBridgeHandler;
import com.mellenor.snakemerge.bridge.handler.ADHandler;

import org.cocos2dx.javascript.AppActivity;

public class SplashActivity extends FragmentActivity {

    /**
     * Collects the check, show, click and skip flags. It is null before setup and after
     * flushSplashData, so the listener's null checks drop events that arrive after entry.
     */
    private DataBuilder dataBuilder;

    private boolean entered;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not being the task root means the activity joined an existing task, so splash and ad
        // setup are skipped, dataBuilder stays null and nothing is saved.
        if (!isTaskRoot()) {
            enterApp();
        } else {
            FrameLayout frameLayout = new FrameLayout(this);
            setContentView(frameLayout);

            // Registers the splash ad with SplashManager before ADHelper.showSplash asks
            // SplashManager for the "toutiao" splash.
            ToutiaoAdSetup.injectSplash();
            // Each request is chained through the previous one's completion runnable, so
            // phone-state, then write-storage, then read-storage prompts come in turn; the ad
            // setup below runs without waiting for them.
            PermissionUtil.requestPermission(this, Manifest.permission.READ_PHONE_STATE, new Runnable() {
                @Override
                public void run() {
                    PermissionUtil.requestPermission(SplashActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, new Runnable() {
                        @Override
                        public void run() {
                            PermissionUtil.requestPermission(SplashActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, null);
                        }
                    });
                }
            });
            AdLifecycleManager.getInstance().initAD(this);
            // A second SplashManager.initApp call, made right after initAD's call through
            // AdRegistry.initAds, this time with a new AdStatusListener instead of the shared one.
            SplashManager.getInstance().initApp(getApplication(), new AdStatusListener());
            dataBuilder = DataBuilder.builder();
            ADHelper.showSplash(this, frameLayout, new AdReportListener() {
                @Override
                public void onRequest(PlatformAD.ADType adType, String s) {
                    LogUtil.i("SplashTag", "请求 ");
                    // trackSplash codes follow the event order: 1 request, 2 show, 3 click, 4
                    // close.
                    JSBridgeHandler.trackSplash(1);
                    if (dataBuilder != null) {
                        dataBuilder.add("check", true);
                    }
                }

                @Override
                public void onShow(PlatformAD.ADType adType, String s) {
                    LogUtil.i("SplashTag", "展示 ");
                    JSBridgeHandler.trackSplash(2);
                    if (dataBuilder != null) {
                        dataBuilder.add("show", true);
                    }
                    // A shown splash that never reports close still leads on: after 5000 ms
                    // enterApp runs, and if close came first the entered flag makes this a no-op.
                    MainThread.postDelay(new Runnable() {
                        @Override
                        public void run() {
                            enterApp();
                        }
                    }, 5000);
                }

                @Override
                public void onClick(PlatformAD.ADType adType, String s) {
                    LogUtil.i("SplashTag", "点击 ");
                    JSBridgeHandler.trackSplash(3);
                    if (dataBuilder != null) {
                        dataBuilder.add("click", true);
                    }
                }

                @Override
                public void onClose(PlatformAD.ADType adType, String s) {
                    LogUtil.i("SplashTag", "关闭 ");
                    JSBridgeHandler.trackSplash(4);
                    if (dataBuilder != null) {
                        dataBuilder.add("skip", true);
                    }
                    enterApp();
                }
            }, new SplashActionListener() {
                @Override
                public void refreshSplashUI(AdSplashView adSplashView) {

                }

                @Override
                public void onSuccess() {

                }

                @Override
                public void onFail(String s) {
                    // Load failure goes straight on; onSuccess and refreshSplashUI do nothing, so
                    // a shown splash leads on only through the onShow timer or onClose.
                    enterApp();
                }
            });
        }
    }

    /**
     * Reached from several paths (close, load failure, the 5 s timer, non-root launch). Only the
     * first call saves the splash data and starts AppActivity.
     */
    private void enterApp() {
        if (entered) {
            return;
        }
        entered = true;
        flushSplashData();
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashActivity.this, AppActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                // The splash activity finishes 1500 ms after AppActivity is started, after
                // overridePendingTransition has set the fade animations.
                MainThread.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1500);
            }
        });
    }

    private void flushSplashData() {
        if (dataBuilder != null) {
            ADHandler.saveSplashData(dataBuilder.build());
            dataBuilder = null;
        }
    }
}
