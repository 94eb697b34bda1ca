package com.mellenor.snakemerge.util.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.bdtracker.LogUtil;
import com.bytedance.bdtracker.NotificationUtil;

public class AlarmBroadcast extends BroadcastReceiver {
    public static final int AlarmId = 1;
    public static final String ID = "sm_notify";
    public static final String Title = "title";
    public static final String SM_ALARM_BROADCAST = "sm_alarm_broadcast";

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.i("AlarmBroadcast" , "onReceived");
        Bundle bundle = intent.getExtras();
        // Intents without extras, with a missing or different ID (default -1), or with an empty
        // title are ignored. Only then is NotificationUtil.showNotification called with id AlarmId.
        if (bundle != null) {
            int id = bundle.getInt(AlarmBroadcast.ID,-1);
            if (id == AlarmId) {
                String title = bundle.getString(Title,"");
                if (!TextUtils.isEmpty(title)) {
                    NotificationUtil.showNotification(context,id,title,"");
                }
            }
        }
    }
}
