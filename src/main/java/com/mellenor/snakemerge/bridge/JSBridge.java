/*
 * Two-way string bridge between the Cocos2d-x script side and Java. onCocosEvent takes a JSON
 * request, reads its integer command_key and hands the whole object to one JSBridgeHandler method.
 * callCocosEvent sends a string back by evaluating a window.addAction call in the script engine. A
 * request answered at once returns the handler's string. Other keys, unknown keys and any parse or
 * handler exception return an empty string. Results known only later, such as ad rewards or
 * verification outcomes, come back through callCocosEvent rather than the return value.
 */
package com.mellenor.snakemerge.bridge;

import com.bytedance.bdtracker.LogUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class JSBridge {

    private static final String TAG = "JSBridge";

    /**
     * 通过 window.addAction 通知cocos
     *
     * @param command 传给cocos的数据
     */
    public static void callCocosEvent(String command) {
        // 转义后才能放进单引号包裹的 JS 字符串
        final String msg = command == null ? null : command.replace("\\", "\\\\").replace("'", "\\'");
        // evalString must run on the Cocos2d-x GL thread, and callers include handler callbacks
        // posted elsewhere, so the evaluation is queued with runOnGLThread instead of run inline.
        AppActivity.getActivity().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The escaped text goes inside single quotes, so input it's ok becomes
                // window.addAction('it\'s ok'); and the quote no longer ends the script string
                // early.
                StringBuilder builder = new StringBuilder();
                builder.append("window.addAction")
                        .append("('")
                        .append(msg)
                        .append("');");
                LogUtil.i(TAG, "call cocos command = " + builder.toString());
                Cocos2dxJavascriptJavaBridge.evalString(builder.toString());
            }
        });
    }

    /**
     * Called from script with one JSON object string, for example
     * {"command_key":2,"scene_id":"x"}; each handler reads its own fields from that object.
     */
    public static String onCocosEvent(String param) {
        LogUtil.i(TAG, "onCocosEvent = " + param);
        try {
            // A malformed or non-object param throws here and is swallowed by the catch below, so
            // script receives an empty string.
            JsonObject jsonObject = JsonParser.parseString(param).getAsJsonObject();
            JsonElement command_key = jsonObject.get("command_key");
            // If command_key is absent, get returns null and getAsInt throws, which again ends in
            // the empty-string result.
            int key = command_key.getAsInt();
            // Cases that return pass the handler's string straight back to script. Cases that
            // break fall through to the final empty string, and any real outcome arrives later
            // through callCocosEvent.
            switch (key) {
                case 1://拉取视频广告
                    JSBridgeHandler.loadVideoAd(jsonObject);
                    break;
                case 2://视频广告是否可以播放
                    return JSBridgeHandler.isVideoAdReady(jsonObject);
                case 3://展示视频广告
                    JSBridgeHandler.showVideoAd(jsonObject);
                    break;
                case 4://展示视频广告按钮
                    JSBridgeHandler.showVideoBt(jsonObject);
                    break;
                case 5://视频广告按钮点击事件
                    JSBridgeHandler.videoBtClick(jsonObject);
                    break;
                case 6://插屏广告是否可以展示
                    return JSBridgeHandler.isInterstitialReady(jsonObject);
                case 7://展示插屏广告
                    JSBridgeHandler.showInterstitial(jsonObject);
                    break;
                case 8://友盟统计
                    JSBridgeHandler.trackUMNormal(jsonObject);
                    break;
                case 9://获取设备唯一标识
                    return JSBridgeHandler.getDeviceId();
                case 10://去应用商店评价
                    JSBridgeHandler.goAppStore();
                    break;
                case 11://短振动
                    JSBridgeHandler.doVibrate(true);
                    break;
                case 12://长振动
                    JSBridgeHandler.doVibrate(false);
                    break;
                case 13://TalkingData事件
                    // Keys 13 to 16 map to TalkingData event numbers 1 to 4; keys 31 and 32
                    // further down map to 5 and 6.
                    JSBridgeHandler.talkingDataEvent(1);
                    break;
                case 14://TalkingData事件
                    JSBridgeHandler.talkingDataEvent(2);
                    break;
                case 15://TalkingData事件
                    JSBridgeHandler.talkingDataEvent(3);
                    break;
                case 16://TalkingData事件
                    JSBridgeHandler.talkingDataEvent(4);
                    break;
                case 17://设置通知
                    JSBridgeHandler.notification(jsonObject);
                    break;
                case 18://上传玩家信息
                    JSBridgeHandler.uploadUserInfo(jsonObject);
                    break;
                case 19://获取市场类型
                    return JSBridgeHandler.getMarket(jsonObject);
                case 20://是否调试模式
                    return JSBridgeHandler.isDebug();
                case 21://获取广告开关
                    return JSBridgeHandler.getAdSwitch();
                case 22:
                    return JSBridgeHandler.getTDID();
                case 23://获取版本名称
                    return JSBridgeHandler.getVersionName();
                case 24://是否是第三方校验
                    return JSBridgeHandler.isThirdVerify();
                case 25://是否开启校验
                    return JSBridgeHandler.isVerifyOpen();
                case 26://展示校验
                    JSBridgeHandler.showThirdVerify(jsonObject);
                    break;
                case 27://更新校验
                    JSBridgeHandler.updateThirdVerify(jsonObject);
                    break;
                case 28:
                    JSBridgeHandler.showSplash(jsonObject);
                    break;
                case 29:
                    JSBridgeHandler.onLogin(jsonObject);
                    break;
                case 30:
                    return JSBridgeHandler.getSplashTrack();
                case 31:
                    JSBridgeHandler.talkingDataEvent(5);
                    break;
                case 32:
                    JSBridgeHandler.talkingDataEvent(6);
                    break;
                case 33:
                    return JSBridgeHandler.getVersionCode();
                case 34:
                    JSBridgeHandler.installApk(jsonObject);
                default:
                    break;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }
}
