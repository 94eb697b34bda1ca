/*
 * Turns an AlarmBuilder into a one-shot exact alarm. It wraps the builder's intent in a broadcast
 * PendingIntent keyed by builder.id and schedules it delayTime milliseconds ahead on the
 * elapsed-realtime clock, waking the device even in idle mode. Any failure, including a null
 * context, is caught and printed.
 */
package com.mellenor.snakemerge.util.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.SystemClock;
import android.support.v4.app.AlarmManagerCompat;

import com.bytedance.bdtracker.LogUtil;

public class AlarmTimeUtil {

    public static void startAlarm(Context context, AlarmBuilder builder) {
        try {

            if (builder == null || builder.intent == null) {
                return;
            }

            AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            // FLAG_UPDATE_CURRENT reuses a matching PendingIntent with the same id and replaces
            // its extras, so scheduling again replaces the earlier alarm.
            PendingIntent pi = PendingIntent.getBroadcast(context, builder.id, builder.intent, PendingIntent.FLAG_UPDATE_CURRENT);

            AlarmManagerCompat.setExactAndAllowWhileIdle(manager, AlarmManager.ELAPSED_REALTIME_WAKEUP
                    , SystemClock.elapsedRealtime() + builder.delayTime, pi);
            LogUtil.i("AlarmTimeUtil" , "start alarm");

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
