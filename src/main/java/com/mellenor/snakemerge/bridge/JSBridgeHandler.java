/*
 * Carries out the commands JSBridge dispatches: ad readiness and display, analytics tracking,
 * device and build info, vibration, notifications, role reporting, age verification and APK
 * install. Each method reads only the request fields it needs. A missing field throws back into
 * JSBridge's catch unless the method catches it itself or reads it inside a posted runnable. Ad
 * display, the store task and installation are posted through MainThread. Late results go back to
 * script with JSBridge.callCocosEvent as DataBuilder messages with command 1; most of them carry
 * the request's pid. Yes/no answers are the strings "1" and "0".
 */
package com.mellenor.snakemerge.bridge;

import android.app.Application;
import android.app.Service;
import android.os.Vibrator;

import com.bytedance.bdtracker.AdReportListener;
import com.bytedance.bdtracker.Channel;
import com.bytedance.bdtracker.DeviceUtil;
import com.bytedance.bdtracker.LogUtil;
import com.bytedance.bdtracker.MainThread;
import com.bytedance.bdtracker.PackageUtil;
import com.bytedance.bdtracker.RoleInfo;
import com.bytedance.bdtracker.TalkingDataSdk;
import com.bytedance.bdtracker.ToastUtil;
import com.bytedance.bdtracker.UMengSdk;
import com.bytedance.bdtracker.VerifyApi;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talvavia.adbase.PlatformAD;
import com.mellenor.snakemerge.SMApplication;
import com.mellenor.snakemerge.advertise.ADHelper;
import com.mellenor.snakemerge.advertise.AdStartCallback;
import com.mellenor.snakemerge.bridge.handler.ADHandler;
import com.mellenor.snakemerge.bridge.handler.EvaluateAsyncTask;
import com.mellenor.snakemerge.bridge.handler.NotificationHandler;

import org.cocos2dx.javascript.AppActivity;

public class JSBridgeHandler {

    /**
     * A fixed string is returned to script as-is, like getVersionCode further down; it is not read
     * from the installed package.
     */
    public static String getVersionName() {
        return "1.2.7";
    }

    /**
     * Builds the reply skeleton for late callbacks: command 1 plus the request's pid. The pid
     * defaults to 0 when absent or not numeric; {"pid":"x"} throws in getAsInt, the catch absorbs
     * it, and pid stays 0.
     */
    private static DataBuilder getPostMode(JsonObject jsonObject) {
        int pid = 0;
        try {
            if (jsonObject.has("pid")) {
                pid = jsonObject.get("pid").getAsInt();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return DataBuilder.builder().setCommand(1).add("pid", pid);
    }

    //----------------------------------------广告相关--------------------------------------------
    private static final String True = "1";
    /**
     * Together with True above, these "1"/"0" strings are how every yes/no answer in this class
     * reaches script.
     */
    private static final String False = "0";

    public static String isDebug() {
        return False;
    }

    /**
     * Both ad types are reported as switched on unconditionally.
     */
    public static String getAdSwitch() {
        DataBuilder builder = DataBuilder.builder()
                .add("video", true)
                .add("interstitial", true);
        return builder.build();
    }

    /**
     * 拉取视频广告
     */
    public static void loadVideoAd(JsonObject object) {
        //Empty
    }

    /**
     * 视频广告是否准备完毕
     *
     * @return "1":准备完毕 "0":未准备完毕
     */
    public static String isVideoAdReady(JsonObject object) {
        // scene_id is required. The readiness query itself is tracked as video type 1 before the
        // ad state is checked.
        String sceneId = object.get("scene_id").getAsString();
        trackVideoAd(sceneId, 1);
        boolean ready = ADHelper.checkVideo(AppActivity.getActivity());
        return ready ? True : False;
    }

    /**
     * 显示视频广告
     */
    public static void showVideoAd(final JsonObject object) {
        // scene_id is read inside the posted runnable, so a missing field throws there, outside
        // JSBridge's try block.
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                final String sceneId = object.get("scene_id").getAsString();
                ADHelper.showVideo(AppActivity.getActivity(), new AdStartCallback() {
                    @Override
                    public void onStartShow() {
                        // When ADHandler asks for it, checkVideo runs again as the ad starts, and
                        // its result is ignored.
                        if (ADHandler.needLoadVideoWhenShow()) {
                            ADHelper.checkVideo(AppActivity.getActivity());
                        }
                        trackVideoAd(sceneId, 4);
                        // The start notice always carries pid 3 whatever the request says, while
                        // the reward notice in onSuccess uses the request's pid through
                        // getPostMode.
                        DataBuilder builder = DataBuilder.builder().setCommand(1)
                                .add("pid", 3)
                                .add("scene_id", sceneId);
                        JSBridge.callCocosEvent(builder.build());
                    }

                    @Override
                    public void onSuccess() {
                        trackVideoAd(sceneId, 5);
                        DataBuilder builder = getPostMode(object)
                                .add("scene_id", sceneId);
                        JSBridge.callCocosEvent(builder.build());
                    }

                    @Override
                    public void onFail(String msg) {
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }

    public static void showVideoBt(JsonObject object) {
        String sceneId = object.get("scene_id").getAsString();
        trackVideoAd(sceneId, 2);
    }

    public static void videoBtClick(JsonObject object) {
        String sceneId = object.get("scene_id").getAsString();
        trackVideoAd(sceneId, 3);
    }

    /**
     * Video ad type codes used here: 1 readiness check, 2 button shown, 3 button clicked, 4 show
     * started, 5 reward granted; anything outside 1..5 is recorded as 0.
     */
    public static void trackVideoAd(String sceneId, int type) {
        LogUtil.i("VideoTag", "sceneId = " + sceneId + "  type = " + type);
        if (type < 1 || type > 5) type = 0;
        UMengSdk.track(String.format("reward_ads_%s_%d", sceneId, type));

        // The same type is recorded a second time under scene 0. For example, sceneId shop with
        // type 4 tracks reward_ads_shop_4 and reward_ads_0_4, and type 9 is first turned into 0,
        // giving reward_ads_shop_0 and reward_ads_0_0.
        UMengSdk.track(String.format("reward_ads_%s_%d",
                0, type));
    }

    /**
     * 插屏广告是否准备完毕
     *
     * @return "1":准备完毕 "0":未准备完毕
     */
    public static String isInterstitialReady(JsonObject object) {
        // The readiness query is tracked as interstitial type 1 before asking ADHelper.
        String sceneId = object.get("scene_id").getAsString();
        trackInterstitial(sceneId, 1);
        boolean ready = ADHelper.checkInterstitial(AppActivity.getActivity());
        return ready ? True : False;
    }

    public static void showInterstitial(final JsonObject object) {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                final String sceneId = object.get("scene_id").getAsString();
                // Type 4 marks the show request and type 5 its actual start. The start is also
                // when script is notified, since onSuccess below does nothing.
                trackInterstitial(sceneId, 4);
                ADHelper.showInterstitial(AppActivity.getActivity(), new AdStartCallback() {
                    @Override
                    public void onStartShow() {
                        trackInterstitial(sceneId, 5);
                        DataBuilder builder = getPostMode(object)
                                .add("scene_id", sceneId);
                        JSBridge.callCocosEvent(builder.build());
                    }

                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFail(String msg) {
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }

    /**
     * The request object is unused. The listener turns SDK request, show, click and close into
     * splash events 1 to 4, and script receives no reply.
     */
    public static void showSplash(JsonObject object) {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                ADHelper.showSplash(AppActivity.getActivity(), AppActivity.getActivity().getViewContainer(), new AdReportListener() {
                    @Override
                    public void onRequest(PlatformAD.ADType adType, String s) {
                        LogUtil.i("SplashTag", "请求 ");
                        trackSplash(1);
                    }

                    @Override
                    public void onShow(PlatformAD.ADType adType, String s) {
                        LogUtil.i("SplashTag", "展示 ");
                        trackSplash(2);
                    }

                    @Override
                    public void onClick(PlatformAD.ADType adType, String s) {
                        LogUtil.i("SplashTag", "点击 ");
                        trackSplash(3);
                    }

                    @Override
                    public void onClose(PlatformAD.ADType adType, String s) {
                        LogUtil.i("SplashTag", "关闭 ");
                        trackSplash(4);
                    }
                }, null);
            }
        });
    }

    /**
     * A missing uid is caught here, so the login is simply not reported.
     */
    public static void onLogin(JsonObject object) {
        try {
            String uid = object.get("uid").getAsString();
            TalkingDataSdk.onLogin(uid);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static String getSplashTrack() {
        return ADHandler.getSplashTrack();
    }

    /**
     * Unlike trackVideoAd, the type is not range-checked and is recorded only under the given
     * scene.
     */
    public static void trackInterstitial(String sceneId, int type) {
        LogUtil.i("InterstitialTag", "sceneId = " + sceneId + "  type = " + type);
        UMengSdk.track(String.format("interstitial_ads_%s_%d", sceneId, type));
    }

    public static void trackSplash(int type) {
        LogUtil.i("SplashTag", "type = " + type);
        UMengSdk.track(String.format("splash_ads_%d", type));
    }


    //---------------------------------------统计相关-------------------------------------------
    public static void trackUMNormal(JsonObject object) {
        // All three fields are required. Prefix level, scene 3 and type win track level_3_win.
        String sceneId = object.get("scene_id").getAsString();
        String trackType = object.get("track_type").getAsString();
        String trackPrefix = object.get("track_prefix").getAsString();
        String key = trackPrefix + "_" + sceneId + "_" + trackType;
        UMengSdk.track(key);
    }

    public static String getMarket(JsonObject object) {
        return "toutiao";
    }

    public static String getDeviceId() {
        return DeviceUtil.getDid();
    }

    public static String getTDID() {
        return TalkingDataSdk.getTDID();
    }

    //--------------------------------------其他------------------------------------------------

    public static void goAppStore() {
        // The store evaluation task is created from the application instance and executed inside a
        // MainThread-posted runnable.
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                new EvaluateAsyncTask(SMApplication.getInstance()).execute();
            }
        });
    }

    public static void doVibrate(boolean isShock) {
        try {
            Application context = SMApplication.getInstance();
            Vibrator service = (Vibrator) context.getSystemService(
                    Service.VIBRATOR_SERVICE);
            if (service != null) {
                // true gives a 20 ms short buzz and false a 300 ms long one. A missing vibrator
                // service or any failure is silently ignored.
                int milliseconds = isShock ? 20 : 300;
                service.vibrate(milliseconds);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void talkingDataEvent(int eventType) {
        // Event numbers 1 to 6 each map to one TalkingDataSdk call; any other number does nothing.
        switch (eventType) {
            case 1:
                TalkingDataSdk.onEvent1();
                break;
            case 2:
                TalkingDataSdk.onEvent2();
                break;
            case 3:
                TalkingDataSdk.onEvent3();
                break;
            case 4:
                TalkingDataSdk.onEvent4();
                break;
            case 5:
                TalkingDataSdk.onEvent5();
                break;
            case 6:
                TalkingDataSdk.onEvent6();
                break;
            default:
                break;
        }
    }

    public static void notification(JsonObject object) {
        // title is required; the actual scheduling is done by NotificationHandler.
        String title = object.get("title").getAsString();
        NotificationHandler.notifyAlarm2HourLater(title);
    }


    //---------------------------------------网络相关 Begin--------------------------------------
    public static void uploadUserInfo(JsonObject jsonObject) {
        try {
            // Gson fills the RoleInfo fields whose names match request keys and ignores extra keys
            // such as command_key. Conversion errors are caught here.
            RoleInfo roleInfo = new Gson().fromJson(jsonObject, RoleInfo.class);
            if (roleInfo != null) {
                Channel.getChannelImpl().reportRoleInfo(roleInfo);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    //---------------------------------------网络相关 End----------------------------------------

    //---------------------------------------验证相关 Begin--------------------------------------
    public static String isThirdVerify() {
        // Fixed answers: third-party verification is reported off, and verification itself is
        // reported on by isVerifyOpen.
        return False;
    }

    public static String isVerifyOpen() {
        return True;
    }

    public static void showThirdVerify(JsonObject jsonObject) {
        // One reply builder carries the request pid. Success adds code 200, age and is_adult;
        // failure adds code 0 and msg. The bridge call itself returns an empty string.
        final DataBuilder builder = getPostMode(jsonObject);
        Channel.getVerifyApi().showVerify(AppActivity.getContext(), new VerifyApi.Callback() {
            @Override
            public void onVerifySuccess(int age, int isAdult) {
                JSBridge.callCocosEvent(builder.add("code", 200).add("age", age)
                        .add("is_adult", isAdult).build());
            }

            @Override
            public void onFail(String msg) {
                JSBridge.callCocosEvent(builder.add("code", 0).add("msg", msg).build());
            }
        });
    }

    public static void updateThirdVerify(JsonObject jsonObject) {
        // Same reply shape as showThirdVerify, so script can handle both outcomes with one parser.
        final DataBuilder builder = getPostMode(jsonObject);
        Channel.getVerifyApi().updateVerifyInfo(AppActivity.getContext(), new VerifyApi.Callback() {
            @Override
            public void onVerifySuccess(int age, int isAdult) {
                JSBridge.callCocosEvent(builder.add("code", 200).add("age", age)
                        .add("is_adult", isAdult).build());
            }

            @Override
            public void onFail(String msg) {
                JSBridge.callCocosEvent(builder.add("code", 0).add("msg", msg).build());
            }
        });
    }


    //---------------------------------------Apk 相关 Begin--------------------------------------

    public static String getVersionCode() {
        return "14";
    }

    /**
     * 安装指定路径的 apk
     */
    public static void installApk(final JsonObject jsonObject) {
        // path and file_name are joined with no separator, so path must end with one: dir/ plus
        // a.apk gives dir/a.apk. Missing fields or install errors are caught inside the runnable.
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String path = jsonObject.get("path").getAsString();
                    String fileName = jsonObject.get("file_name").getAsString();
                    PackageUtil.installApk(AppActivity.getContext(),
                            path + fileName);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
