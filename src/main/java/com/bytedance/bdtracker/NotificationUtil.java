/*
 * Builds and posts a notification whose tap opens the app's launch activity, on its own channel on
 * Android 8.0 and later.
 */
package com.bytedance.bdtracker;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * Shows a notification that opens the game when tapped.
 */
public class NotificationUtil {
    private static final String CHANNEL_ID = "sm_notify";

    public static void showNotification(Context context, int id, String title, String content) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From API 26 a notification needs a channel. Creating one again with an existing id still
        // leaves a single channel, so this runs on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence appName = context.getApplicationInfo().loadLabel(context.getPackageManager());
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, appName, NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // id also serves as the PendingIntent's request code, so each id keeps its own intent.
        // FLAG_UPDATE_CURRENT refreshes an intent already made for that id.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.sym_def_app_icon)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, id, launch, PendingIntent.FLAG_UPDATE_CURRENT));
        // Posting with an id already shown replaces that notification instead of adding another.
        manager.notify(id, builder.build());
    }
}
