/*
 * Tests that drive the game activity under Robolectric through its lifecycle and through the
 * bridge between Java and the game. The first test moves the activity one step at a time and
 * checks after each step that the shared LifeCycleDispatcher singleton reports that step, and that
 * stopping, not pausing, schedules two alarms. The other tests open the game with GameTestSupport,
 * send command strings and compare the bridge's replies and the scripts logged for the game.
 */
package com.mellenor.snakemerge;

import static com.mellenor.snakemerge.GameTestSupport.addAction;
import static com.mellenor.snakemerge.GameTestSupport.gameScripts;
import static com.mellenor.snakemerge.GameTestSupport.launchSplash;
import static com.mellenor.snakemerge.GameTestSupport.openGame;
import static com.mellenor.snakemerge.GameTestSupport.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.SystemClock;

import com.mellenor.snakemerge.bridge.JSBridge;
import com.talvavia.framework.LifeCycleDispatcher;
import com.talvavia.framework.LifeCycleEnum;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

/**
 * The game screen and its lifecycle chain, and the bridge's dispatch between Java and the game.
 */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Test
    public void lifecycleReachesTheAdsInOrderAndLeavingSchedulesTheComebackAlarms() {
        launchSplash();
        LifeCycleDispatcher dispatcher = LifeCycleDispatcher.getInstance();
        // Only create runs here, so that each later lifecycle step can be checked on its own.
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).create();
        assertEquals(LifeCycleEnum.ON_CREATE, dispatcher.getCurrentLifeCycle());
        game.start();
        assertEquals(LifeCycleEnum.ON_START, dispatcher.getCurrentLifeCycle());
        game.resume();
        assertEquals(LifeCycleEnum.ON_RESUME, dispatcher.getCurrentLifeCycle());
        game.pause();
        assertEquals(LifeCycleEnum.ON_PAUSE, dispatcher.getCurrentLifeCycle());

        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // The list is checked after pause and before stop, which shows that pausing alone
        // schedules nothing.
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
        game.stop();
        assertEquals(LifeCycleEnum.ON_STOP, dispatcher.getCurrentLifeCycle());
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
        assertEquals(2, scheduled.size());
        // Robolectric's clock is not advanced by stop, so reading it afterwards gives the base the
        // alarms were set from. The first alarm is expected at now + 259,200,000 ms and the second
        // at now + 604,800,000 ms, in that order.
        long now = SystemClock.elapsedRealtime();
        assertEquals(now + 3 * DAY, scheduled.get(0).getTriggerAtMs());
        assertEquals(now + 7 * DAY, scheduled.get(1).getTriggerAtMs());

        game.destroy();
        assertEquals(LifeCycleEnum.ON_DESTROY, dispatcher.getCurrentLifeCycle());
    }

    @Test
    public void bridgeAnswersByCommandAndAnswersNothingToWhatItCannotRead() {
        openGame();
        // Command 21 answers with which ad kinds are ready and command 19 with a fixed name. Text
        // that isn't JSON, an unknown key and JSON without command_key all get an empty string.
        assertEquals("{\"video\":true,\"interstitial\":true}", send("{\"command_key\":21}"));
        assertEquals("toutiao", send("{\"command_key\":19}"));
        assertEquals("", send("not json"));
        assertEquals("", send("{\"command_key\":99}"));
        assertEquals("", send("{\"pid\":1}"));
    }

    @Test
    public void javaToGameEventsRunInTheGameWithTheirQuotesEscaped() throws Exception {
        openGame();
        // The Java literal holds {"msg":"it's a \\ path"}, with two backslashes and one single
        // quote.
        JSBridge.callCocosEvent("{\"msg\":\"it's a \\\\ path\"}");
        // Each backslash is expected doubled, two becoming four, and the quote expected as \'.
        // This keeps the text intact inside the single-quoted argument to window.addAction.
        // gameScripts first waits for the game thread, so index 0 is the first script it ran.
        assertEquals(addAction("{\"msg\":\"it\\'s a \\\\\\\\ path\"}"), gameScripts().get(0));
    }
}
