/*
 * Holds an alarm's id, broadcast intent and delay, set through chained calls. startNotify passes
 * the whole object to AlarmTimeUtil.startAlarm, which reads the package-private fields.
 */
package com.mellenor.snakemerge.util.alarm;

import android.content.Context;
import android.content.Intent;

/**
 * An alarm that broadcasts intent after delayTime ms; id tells alarms apart.
 */
public class AlarmBuilder {
    int id;
    Intent intent;
    long delayTime;

    private AlarmBuilder(int id) {
        this.id = id;
    }

    public static AlarmBuilder builder(int id) {
        return new AlarmBuilder(id);
    }

    public AlarmBuilder setDelayTime(long delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public AlarmBuilder setIntent(Intent intent) {
        this.intent = intent;
        return this;
    }

    /**
     * Call after setIntent and setDelayTime; until they are set, intent stays null and delayTime
     * stays 0.
     */
    public void startNotify(Context context) {
        AlarmTimeUtil.startAlarm(context, this);
    }
}
