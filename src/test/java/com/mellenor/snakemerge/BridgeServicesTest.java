/*
 * Opens the game before each test, sends bridge commands as JSON strings, and checks their effects
 * through Robolectric shadows. These cover the vibrator, the alarm and notification managers,
 * started activities and alert dialogs, along with the TCAgent and Channel logs and tracked
 * events. The verification test fills in the dialog each command opens and reads the results from
 * the scripts sent back to the game.
 */
package com.mellenor.snakemerge;

import static com.mellenor.snakemerge.GameTestSupport.addAction;
import static com.mellenor.snakemerge.GameTestSupport.gameScripts;
import static com.mellenor.snakemerge.GameTestSupport.idle;
import static com.mellenor.snakemerge.GameTestSupport.logs;
import static com.mellenor.snakemerge.GameTestSupport.openGame;
import static com.mellenor.snakemerge.GameTestSupport.send;
import static com.mellenor.snakemerge.GameTestSupport.tracked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;
import android.widget.EditText;

import com.tendcloud.tenddata.TCAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The bridge's services (analytics, device, vibration, notifications, store, install, player info,
 * verification) and the notification broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeServicesTest {
    private Application app;

    @Before
    public void openTheGame() {
        app = RuntimeEnvironment.getApplication();
        openGame();
    }

    @Test
    public void analyticsDeviceIdsAndVibration() {
        // Command 8 tracks prefix, scene id and type joined by underscores: btn, home and click
        // give btn_home_click.
        send("{\"command_key\":8,\"scene_id\":\"home\",\"track_type\":\"click\",\"track_prefix\":\"btn\"}");
        assertTrue(tracked("btn_home_click"));
        send("{\"command_key\":13}");
        assertTrue(logs("TCAgent").contains("onEvent event_1"));
        send("{\"command_key\":29,\"uid\":\"u42\"}");
        assertTrue(logs("TCAgent").contains("onLogin u42"));
        assertEquals(TCAgent.getDeviceId(app), send("{\"command_key\":22}"));

        // Command 9 returns a non-empty id that stays the same between calls, yet a newly set
        // ANDROID_ID replaces it, so the earlier answer does not stick.
        String deviceId = send("{\"command_key\":9}");
        assertFalse(deviceId.isEmpty());
        assertEquals(deviceId, send("{\"command_key\":9}"));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", send("{\"command_key\":9}"));

        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        // Command 11 vibrates for 20 ms and command 12 for 300 ms.
        send("{\"command_key\":11}");
        assertEquals(20, shadowOf(vibrator).getMilliseconds());
        send("{\"command_key\":12}");
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void notificationShowsItsTitleTwoHoursLaterAndNoneWithoutATitle() {
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        send("{\"command_key\":17,\"title\":\"蛇宝等你\"}");
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        // The alarm is due two hours ahead on the elapsed-realtime clock: 2 × 60 × 60 × 1000 =
        // 7,200,000 ms.
        assertEquals(SystemClock.elapsedRealtime() + 2 * 60 * 60 * 1000, alarm.getTriggerAtMs());
        // Firing the alarm by hand delivers its broadcast, and idle lets the receiver post a
        // notification carrying the title that was sent.
        shadowOf(alarms).fireAlarm(alarm);
        idle();
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("蛇宝等你", shown.get(0).extras.getString(Notification.EXTRA_TITLE));

        notifications.cancelAll();
        // With an empty title the alarm still fires, but no notification is posted.
        send("{\"command_key\":17,\"title\":\"\"}");
        shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
        idle();
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void storePageAndApkInstallOpenTheirViews() throws Exception {
        send("{\"command_key\":10}");
        Intent store = null;
        // The store page does not open at once, so the test polls up to 100 times, 20 ms apart
        // (about 2 s), idling each time.
        for (int i = 0; i < 100 && store == null; i++) {
            Thread.sleep(20);
            idle();
            store = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(store);
        assertEquals("market://details?id=com.mellenor.snakemerge", store.getDataString());

        // Command 34 joins path and file name, and a file in the app's files directory comes out
        // as a content URI under the fileprovider authority.
        send("{\"command_key\":34,\"path\":\"" + app.getFilesDir() + "/\",\"file_name\":\"update.apk\"}");
        idle();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.mellenor.snakemerge.fileprovider/files/update.apk", install.getDataString());
    }

    @Test
    public void playerInfoReachesTheChannel() {
        send("{\"command_key\":18,\"uid\":\"u42\",\"level\":3}");
        assertTrue(logs("Channel").contains("report role info uid = u42"));
    }

    @Test
    public void verificationAnswersAgeAndAdulthoodOrFails() throws Exception {
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        // Born 18 years before tomorrow, the person is 17 today and turns 18 tomorrow, which puts
        // the case right at the adulthood edge.
        Calendar eighteenTomorrow = Calendar.getInstance();
        eighteenTomorrow.add(Calendar.YEAR, -18);
        eighteenTomorrow.add(Calendar.DAY_OF_MONTH, 1);
        String almostAdult = new SimpleDateFormat("yyyyMMdd", Locale.US).format(eighteenTomorrow.getTime());

        // A 1980-01-01 birth gives age year − 1980 and adult. The almost-adult number gives 17 and
        // not adult. Both the empty number and one whose date digits 19991340 hold month 13 fail
        // with code 0.
        verify(26, 5, "11010519800101002X");
        verify(27, 6, "110105" + almostAdult + "0021");
        verify(26, 7, "");
        verify(26, 8, "110105" + "19991340" + "0021");
        // Each result returns as a command 1 script carrying the pid of the command that opened
        // its dialog.
        assertEquals(Arrays.asList(
                addAction("{\"command_key\":1,\"pid\":5,\"code\":200,\"age\":" + (year - 1980) + ",\"is_adult\":1}"),
                addAction("{\"command_key\":1,\"pid\":6,\"code\":200,\"age\":17,\"is_adult\":0}"),
                addAction("{\"command_key\":1,\"pid\":7,\"code\":0,\"msg\":\"请输入正确的身份证号\"}"),
                addAction("{\"command_key\":1,\"pid\":8,\"code\":0,\"msg\":\"请输入正确的身份证号\"}")), gameScripts());
    }

    /**
     * Opens the dialog, types the number into its EditText view and presses the positive button,
     * idling after each step so the answer reaches the game.
     */
    private static void verify(int command, int pid, String idCardNumber) {
        send("{\"command_key\":" + command + ",\"pid\":" + pid + "}");
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(idCardNumber);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }
}
