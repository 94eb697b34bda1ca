/*
 * Drives the game bridge with JSON commands through send and lets queued work run with idle. It
 * then checks the bridge's replies, the scripts sent back to the game, the tracked events and the
 * TTAdNative log. Each test starts from a launched splash screen and an opened AppActivity.
 */
package com.mellenor.snakemerge;

import static com.mellenor.snakemerge.GameTestSupport.addAction;
import static com.mellenor.snakemerge.GameTestSupport.gameScripts;
import static com.mellenor.snakemerge.GameTestSupport.idle;
import static com.mellenor.snakemerge.GameTestSupport.launchSplash;
import static com.mellenor.snakemerge.GameTestSupport.logs;
import static com.mellenor.snakemerge.GameTestSupport.openGame;
import static com.mellenor.snakemerge.GameTestSupport.send;
import static com.mellenor.snakemerge.GameTestSupport.tracked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.bdtracker.VideoManager;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * The bridge's ads: the reward video (commands 2 to 5) and the interstitial (6 and 7), after the
 * launch screen has set the ads up.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private AppActivity game;

    @Before
    public void setUpAds() {
        launchSplash();
        game = openGame();
    }

    @Test
    public void rewardVideoIsReadyOnceLoadedAndTellsTheGameOfItsStartAndReward() throws Exception {
        // Destroying and then re-initialising the video ads leaves nothing loaded, so the first
        // ready check answers "0", and only after idle lets the load finish does it answer "1".
        VideoManager.getInstance().onAdDestroy(game);
        VideoManager.getInstance().onAdInit(game);
        assertEquals("0", send("{\"command_key\":2,\"scene_id\":\"s1\"}"));
        idle();
        assertEquals("1", send("{\"command_key\":2,\"scene_id\":\"s1\"}"));
        // A ready check tracks event 1 both under the scene id and under 0.
        assertTrue(tracked("reward_ads_s1_1"));
        assertTrue(tracked("reward_ads_0_1"));

        int requests = logs("TTAdNative").size();
        // Command 3 shows the video, and the game gets two command 1 scripts: first with pid 3,
        // then with the pid that was sent, 7.
        send("{\"command_key\":3,\"scene_id\":\"s1\",\"pid\":7}");
        idle();
        assertEquals(Arrays.asList(
                addAction("{\"command_key\":1,\"pid\":3,\"scene_id\":\"s1\"}"),
                addAction("{\"command_key\":1,\"pid\":7,\"scene_id\":\"s1\"}")), gameScripts());
        assertTrue(tracked("reward_ads_s1_4"));
        assertTrue(tracked("reward_ads_s1_5"));
        // The show logs one new load request for the video slot, so the ready check answers "1"
        // again.
        assertEquals("load reward video YOUR_VIDEO_SLOT_ID", logs("TTAdNative").get(requests));
        assertEquals("1", send("{\"command_key\":2,\"scene_id\":\"s1\"}"));

        // Commands 4 and 5 are tracked as events 2 and 3 for scene s2.
        send("{\"command_key\":4,\"scene_id\":\"s2\"}");
        send("{\"command_key\":5,\"scene_id\":\"s2\"}");
        assertTrue(tracked("reward_ads_s2_2"));
        assertTrue(tracked("reward_ads_s2_3"));
    }

    @Test
    public void rewardVideoWithNothingLoadedToastsAndLoads() {
        VideoManager.getInstance().onAdDestroy(game);
        // Showing with nothing loaded toasts the fixed failure text and starts a load, and idle
        // completes that load before the ready check.
        send("{\"command_key\":3,\"scene_id\":\"s1\",\"pid\":7}");
        idle();
        assertEquals("视频广告播放失败", ShadowToast.getTextOfLatestToast());
        assertEquals("1", send("{\"command_key\":2,\"scene_id\":\"s1\"}"));
    }

    @Test
    public void aGameOpenedAgainAfterTheLastWasDestroyedGetsItsAdsBack() {
        // A separate AppActivity runs a full create-to-destroy cycle first; a game opened
        // afterwards must still load a video and report it ready.
        Robolectric.buildActivity(AppActivity.class).setup().pause().stop().destroy();
        launchSplash();
        openGame();
        assertEquals("0", send("{\"command_key\":2,\"scene_id\":\"s1\"}"));
        idle();
        assertEquals("1", send("{\"command_key\":2,\"scene_id\":\"s1\"}"));
    }

    @Test
    public void interstitialTellsTheGameWhenItShowsAndLoadsTheNext() throws Exception {
        // Answers "1" with no idle, since setUpAds left the interstitial loaded. Showing it with
        // pid 9 sends one command 1 script, tracks events 1, 4 and 5, and leaves the next one
        // ready.
        assertEquals("1", send("{\"command_key\":6,\"scene_id\":\"t1\"}"));
        send("{\"command_key\":7,\"scene_id\":\"t1\",\"pid\":9}");
        idle();
        List<String> scripts = gameScripts();
        assertEquals(Arrays.asList(addAction("{\"command_key\":1,\"pid\":9,\"scene_id\":\"t1\"}")), scripts);
        assertTrue(tracked("interstitial_ads_t1_1"));
        assertTrue(tracked("interstitial_ads_t1_4"));
        assertTrue(tracked("interstitial_ads_t1_5"));
        assertEquals("1", send("{\"command_key\":6,\"scene_id\":\"t1\"}"));
    }
}
