package com.bytedance.bdtracker;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.mellenor.snakemerge.SMApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app stores on this device, and the app's page in one of them.
 */
public class MarketUtil {

    /**
     * The stores the game is released in.
     */
    public static List<String> getReleaseMarketList() {
        return Arrays.asList("com.huawei.appmarket", "com.meizu.mstore", "com.oppo.market", "com.oneplus.market",
                "com.bbk.appstore", "com.xiaomi.market", "com.m4399.gamecenter", "com.xmcy.hykb");
    }

    /**
     * The installed apps that open market:// links.
     */
    public static ArrayList<String> getMarketListName() {
        Context context = SMApplication.getInstance();
        ArrayList<String> markets = new ArrayList<>();
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(detailIntent(context.getPackageName()), 0)) {
            markets.add(info.activityInfo.packageName);
        }
        return markets;
    }

    /**
     * Those of packages that are installed.
     */
    public static ArrayList<String> selectedInstalledAPPs(Context context, List<String> packages) {
        ArrayList<String> installed = new ArrayList<>();
        for (String packageName : packages) {
            try {
                context.getPackageManager().getPackageInfo(packageName, 0);
                installed.add(packageName);
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        return installed;
    }

    /**
     * Opens the page of appPackage in the store marketPackage, or in any store when it is empty.
     */
    public static void launchAppDetail(String appPackage, String marketPackage) {
        Intent intent = detailIntent(appPackage);
        if (!TextUtils.isEmpty(marketPackage)) {
            intent.setPackage(marketPackage);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            SMApplication.getInstance().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.i("MarketUtil", "no store opens " + intent.getData());
        }
    }

    private static Intent detailIntent(String appPackage) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage));
    }
}
