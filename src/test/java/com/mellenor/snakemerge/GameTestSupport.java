package com.mellenor.snakemerge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.mellenor.snakemerge.advertise.SplashActivity;
import com.mellenor.snakemerge.bridge.JSBridge;

import org.cocos2dx.javascript.AppActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Drives the app as Android and the game would: launches, answers permission requests, sends the
 * game's commands and reads what reaches the game and the analytics.
 */
final class GameTestSupport {
    private GameTestSupport() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    /** Grants the splash screen's last permission request, as Android answers it, and returns the permission asked. */
    static String answerPermission(SplashActivity splash) {
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_GRANTED});
        ReflectionHelpers.callInstanceMethod(Activity.class, splash, "dispatchRequestPermissionsResult",
                ReflectionHelpers.ClassParameter.from(int.class, request.requestCode),
                ReflectionHelpers.ClassParameter.from(Intent.class, answer));
        return request.requestedPermissions[0];
    }

    /** The launch screen, with its ads set up and its splash ad loaded. */
    static SplashActivity launchSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        return splash;
    }

    /** The next screen started, past the permission requests; null when none was. */
    static String nextStartedScreen() {
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (started != null && started.getComponent() == null);
        return started == null ? null : started.getComponent().getClassName();
    }

    static AppActivity openGame() {
        AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
        return game;
    }

    static String send(String json) {
        return JSBridge.onCocosEvent(json);
    }

    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    static boolean tracked(String event) {
        return logs("UMengSdk").contains("track " + event);
    }

    /** The scripts run in the game so far, once its thread has run what was queued. */
    static List<String> gameScripts() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AppActivity.getActivity().runOnGLThread(done::countDown);
        assertEquals(true, done.await(5, TimeUnit.SECONDS));
        return logs("Cocos2dxJavascriptJavaBridge");
    }

    static String addAction(String json) {
        return "evalString: window.addAction('" + json + "');";
    }
}
