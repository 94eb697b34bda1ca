/*
 * doInBackground merges the market list and the installed release markets into one list with no
 * duplicates. onPostExecute then runs on the main thread and maps this app's package suffix to one
 * market package. It opens that market's detail page only if the market appears in the merged
 * list. If no market is known, it falls back to an empty market name.
 */
package com.mellenor.snakemerge.bridge.handler;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.bytedance.bdtracker.MarketUtil;
import com.bytedance.bdtracker.PackageUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Collects market package names off the main thread, then picks which market to pass to
 * MarketUtil.launchAppDetail for PackageUtil.getPackageName().
 */
public class EvaluateAsyncTask extends AsyncTask<Void, Void, List<String>> {
    /**
     * Held for the whole life of the task, but read only by doInBackground to check which apps are
     * installed.
     */
    private Context context;
    public EvaluateAsyncTask(Context context) {
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected List<String> doInBackground(Void... voids) {
        ArrayList<String> mustInstalledApps = MarketUtil.getMarketListName();
        ArrayList<String> installedList = MarketUtil.selectedInstalledAPPs(context, MarketUtil.getReleaseMarketList());

        // The HashSet removes entries present in both lists, so the returned list has an
        // unspecified order; onPostExecute only searches it, so order does not matter.
        Set<String> targetSet = new HashSet<>();

        targetSet.addAll(mustInstalledApps);
        targetSet.addAll(installedList);

        return new ArrayList<>(targetSet);
    }

    @Override
    protected void onPostExecute(List<String> list) {
        super.onPostExecute(list);
        String packageName = PackageUtil.getPackageName();
        // An empty list still launches the detail page, with no market chosen.
        if (list.size() == 0) {
            MarketUtil.launchAppDetail(packageName, "");
        } else {
            String marketName = getMarketName(packageName);
            if (TextUtils.isEmpty(marketName)) {
               MarketUtil.launchAppDetail(packageName, "");
            } else {
                // If no entry matches, the loop ends without launching anything. For example,
                // "x.y.mi" maps to "com.xiaomi.market", and if that name is absent from the list,
                // no page opens.
                Iterator<String> iterator = list.iterator();
                while (iterator.hasNext()) {
                    String next = iterator.next();
                    // com.oneplus.market also counts as the OPPO market
                    if (marketName.equals(next) ||
                            (marketName.equals("com.oppo.market") && "com.oneplus.market".equals(next))) {

                        // Stops at the first match so the detail page is launched at most once.
                        MarketUtil.launchAppDetail(packageName, marketName);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Suffixes are tested top to bottom and the first match wins. For example, "com.game.vivo"
     * gives "com.bbk.appstore", and a package with none of these suffixes gives "".
     */
    private static String getMarketName(String pkg) {
        if (pkg.endsWith(".huawei")) {
            return "com.huawei.appmarket";
        } else if (pkg.endsWith(".mz")) {
            return "com.meizu.mstore";
        } else if (pkg.endsWith(".nearme.gamecenter")) {
            return "com.oppo.market";
        } else if (pkg.endsWith(".vivo")) {
            return "com.bbk.appstore";
        } else if (pkg.endsWith(".mi")) {
            return "com.xiaomi.market";
        } else if (pkg.endsWith(".m4399")) {
            return "com.m4399.gamecenter";
        } else if ("toutiao".equals("hykb")) {
            return "com.xmcy.hykb";
        } else {
            return "";
        }
    }

}
