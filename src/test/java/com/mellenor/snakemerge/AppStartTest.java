/*
 * Starts the launcher the way the system would, answers its permission requests, and advances
 * Robolectric's clock to see when the splash screen starts AppActivity and when it finishes.
 * Command 30 reads back, once, a JSON record of what the splash did. The other tests cover click
 * and skip, a splash started above another activity, and a splash shown over the game by command
 * 28.
 */
package com.mellenor.snakemerge;

import static com.mellenor.snakemerge.GameTestSupport.answerPermission;
import static com.mellenor.snakemerge.GameTestSupport.idle;
import static com.mellenor.snakemerge.GameTestSupport.idleFor;
import static com.mellenor.snakemerge.GameTestSupport.launchSplash;
import static com.mellenor.snakemerge.GameTestSupport.logs;
import static com.mellenor.snakemerge.GameTestSupport.nextStartedScreen;
import static com.mellenor.snakemerge.GameTestSupport.openGame;
import static com.mellenor.snakemerge.GameTestSupport.send;
import static com.mellenor.snakemerge.GameTestSupport.tracked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mellenor.snakemerge.advertise.SplashActivity;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


/**
 * The application starts its SDKs, and the launcher shows the splash ad, then enters
 * the game once, when the ad times over or is skipped. Run alone with -Drobolectric.logging=stdout,
 * it is the app's start under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * The first send returns the record and a second send returns an empty string, so the record
     * is handed out only once.
     */
    private static final String SPLASH_RECORD = "{\"command_key\":30}";

    @Test
    public void launcherShowsTheSplashAdThenEntersTheGame() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The application's onCreate has already run under Robolectric, so the SDK init lines are
        // the first entries of their logs.
        assertTrue(logs("TCAgent").get(0).startsWith("init"));
        assertEquals("init channel toutiao", logs("Channel").get(0));

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class comes from the manifest, so the cast to SplashActivity fails if the
        // launcher changes.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        SplashActivity splash = (SplashActivity) Robolectric.buildActivity(launcher, launch).setup().get();
        // The permissions are asked one after another, each after the previous answer; the storage
        // read request is checked but not answered.
        assertEquals("android.permission.READ_PHONE_STATE", answerPermission(splash));
        assertEquals("android.permission.WRITE_EXTERNAL_STORAGE", answerPermission(splash));
        assertEquals("android.permission.READ_EXTERNAL_STORAGE", shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);

        idle();
        ViewGroup frame = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("广告", ((TextView) ((ViewGroup) frame.getChildAt(0)).getChildAt(0)).getText().toString());
        assertTrue(tracked("splash_ads_1"));
        assertTrue(tracked("splash_ads_2"));

        // Nothing has started at 2900 ms; at 3000 ms the timeout tracks event 4 and starts
        // AppActivity with the fade-in animation.
        idleFor(2900);
        assertNull(nextStartedScreen());
        idleFor(100);
        assertTrue(tracked("splash_ads_4"));
        assertEquals(AppActivity.class.getName(), nextStartedScreen());
        assertEquals(R.anim.fade_in, shadowOf(splash).getPendingTransitionEnterAnimationResourceId());
        // The splash stays open for another 1500 ms before it finishes, and no second game start
        // follows in the next 500 ms.
        assertFalse(splash.isFinishing());
        idleFor(1500);
        assertTrue(splash.isFinishing());
        idleFor(500);
        assertNull(nextStartedScreen());

        openGame();
        // A timeout run records check, show and skip; the click test expects click as well.
        assertEquals("{\"check\":true,\"show\":true,\"skip\":true}", send(SPLASH_RECORD));
        assertEquals("", send(SPLASH_RECORD));

        app.onTerminate();
        assertEquals("terminate channel toutiao", logs("Channel").get(1));
    }

    @Test
    public void clickAndSkipAreTrackedAndTheSkipEntersTheGame() {
        SplashActivity splash = launchSplash();
        // Reaches the splash view through the content view and its first child; in it, child 0 is
        // the ad and child 1 is the skip button.
        ViewGroup splashView = (ViewGroup) ((ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        splashView.getChildAt(0).performClick();
        assertTrue(tracked("splash_ads_3"));
        Button skip = (Button) splashView.getChildAt(1);
        assertEquals("跳过", skip.getText().toString());
        skip.performClick();
        assertTrue(tracked("splash_ads_4"));
        idle();
        assertEquals(AppActivity.class.getName(), nextStartedScreen());
        // No second start comes in the 5000 ms after a skip, so the timeout does not enter the
        // game again.
        idleFor(5000);
        assertNull(nextStartedScreen());

        openGame();
        assertEquals("{\"check\":true,\"show\":true,\"click\":true,\"skip\":true}", send(SPLASH_RECORD));
    }

    @Test
    public void launchedAboveAnotherActivityItEntersTheGameAtOnce() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class);
        // Not being task root makes the splash skip its ad: the game starts after one idle and the
        // SplashTag log stays empty.
        shadowOf(controller.get()).setIsTaskRoot(false);
        controller.setup();
        idle();
        assertEquals(AppActivity.class.getName(), nextStartedScreen());
        assertTrue(logs("SplashTag").isEmpty());
    }

    @Test
    public void splashOverTheGameFillsItsContainerAndKeepsTheGameView() {
        launchSplash();
        AppActivity game = openGame();
        // The game view is child 0 of the frame that holds the container. Command 28 puts one view
        // in the container, while that game view stays in place and shown.
        ViewGroup gameFrame = (ViewGroup) game.getViewContainer().getParent();
        View gameView = gameFrame.getChildAt(0);

        send("{\"command_key\":28}");
        idle();
        assertEquals(1, game.getViewContainer().getChildCount());
        assertSame(gameView, gameFrame.getChildAt(0));
        assertTrue(gameView.isShown());
    }
}
