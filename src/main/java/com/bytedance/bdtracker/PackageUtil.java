/*
 * Answers the app's package name and hands an APK file to the system installer.
 */
package com.bytedance.bdtracker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.mellenor.snakemerge.SMApplication;

import java.io.File;

public class PackageUtil {
    public static String getPackageName() {
        return SMApplication.getInstance().getPackageName();
    }

    /**
     * Opens the APK at path in the installer, through the app's FileProvider.
     */
    public static void installApk(Context context, String path) {
        // The authority must match the provider declared as package name plus ".fileprovider".
        // Otherwise getUriForFile throws IllegalArgumentException.
        Uri apk = FileProvider.getUriForFile(context, getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(apk, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI. NEW_TASK lets a context that is
        // not an activity start it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
