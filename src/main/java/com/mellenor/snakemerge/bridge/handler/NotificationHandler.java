/*
 * Schedules local reminder alarms. Each reminder builds an explicit broadcast intent aimed at
 * AlarmBroadcast, carrying AlarmBroadcast.AlarmId and a title, and passes it to AlarmBuilder with
 * its own flag and delay. notifyAlarm2HourLater uses the caller's title. notifyExitGameAlarm
 * schedules two fixed-text reminders at three and seven days. AlarmBroadcast only shows a
 * notification when the ID matches and the title is not empty.
 */
package com.mellenor.snakemerge.bridge.handler;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.bytedance.bdtracker.PackageUtil;
import com.mellenor.snakemerge.SMApplication;
import com.mellenor.snakemerge.util.alarm.AlarmBroadcast;
import com.mellenor.snakemerge.util.alarm.AlarmBuilder;

public class NotificationHandler {
    /**
     * Delays are in milliseconds and are computed in int arithmetic before widening. The largest,
     * SevenDay, is 604,800,000, which is below Integer.MAX_VALUE, so none of them overflow.
     */
    private static final long TwoHour = 2 * 60 * 60 * 1000;
    private static final long OneHour = 60 * 60 * 1000;
    private static final long ThreeDay = 3 * 24 * 60 * 60 * 1000;
    private static final long SevenDay = 7 * 24 * 60 * 60 * 1000;

    /**
     * Each reminder passes its own flag value to AlarmBuilder.builder.
     */
    private static final int Flag_Two_hour = 1;
    private static final int Flag_Three_Day = 2;
    private static final int Flag_Seven_Day = 3;

    /**
     * When true, the delays shrink to 5, 10 and 20 seconds so the alarms fire quickly.
     */
    private static boolean needDebug = false;

    public static void notifyAlarm2HourLater(String title) {
        // An empty title passed here leads to no notification, because AlarmBroadcast ignores
        // empty titles.
        Intent intent = getExcludeIntent();
        intent.putExtra(AlarmBroadcast.ID, AlarmBroadcast.AlarmId);
        intent.putExtra(AlarmBroadcast.Title, title);
        Application application = SMApplication.getInstance();
        AlarmBuilder.builder(Flag_Two_hour)
                .setDelayTime(needDebug ? 1000 * 5 : TwoHour)
                .setIntent(intent)
                .startNotify(application);
    }

    /**
     * Both reminders are scheduled together, so the seven-day one fires four days after the
     * three-day one.
     */
    public static void notifyExitGameAlarm() {
        notifyAlarm3DayLater();
        notifyAlarm7DayLater();
    }

    private static void notifyAlarm3DayLater() {
        Intent intent = getExcludeIntent();
        intent.putExtra(AlarmBroadcast.ID, AlarmBroadcast.AlarmId);
        intent.putExtra(AlarmBroadcast.Title, "3天没见到主人，蛇宝们很想主人呢！");
        Application application = SMApplication.getInstance();
        AlarmBuilder.builder(Flag_Three_Day)
                .setDelayTime( needDebug ? 1000 * 10 : ThreeDay)
                .setIntent(intent)
                .startNotify(application);
    }

    private static void notifyAlarm7DayLater() {
        Intent intent = getExcludeIntent();

        intent.putExtra(AlarmBroadcast.ID, AlarmBroadcast.AlarmId);
        intent.putExtra(AlarmBroadcast.Title, "7天没见到主人呢，主人你还记得我吗？");

        Application application = SMApplication.getInstance();

        AlarmBuilder.builder(Flag_Seven_Day)
                .setDelayTime( needDebug ? 1000 * 20 : SevenDay)
                .setIntent(intent)
                .startNotify(application);

    }

    /**
     * Targets AlarmBroadcast by class name within the package context of
     * PackageUtil.getPackageName(). If that package is not found, the application context is used.
     */
    private static Intent getExcludeIntent(){
        Intent intent = new Intent();

        Context context = SMApplication.getInstance();

        try {
            // CONTEXT_INCLUDE_CODE with CONTEXT_IGNORE_SECURITY loads the named package's code
            // into the new context; on NameNotFoundException the application context assigned
            // above is kept.
            context = SMApplication.getInstance().createPackageContext(PackageUtil.getPackageName(),
                    Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The string must stay equal to AlarmBroadcast's fully qualified name, or the intent
        // targets no receiver.
        intent.setClassName(context, "com.mellenor.snakemerge.util.alarm.AlarmBroadcast");
        intent.setAction(AlarmBroadcast.SM_ALARM_BROADCAST);
        // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach the app even while it is in the
        // stopped state.
        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        return intent;
    }
}
