/*
 * Answers connectivity questions about the one network the system currently reports as active, and
 * opens the wireless settings screen. All three checks share the same lookup.
 */
package com.dalnetra.tv.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

/**
 * 网络状态
 */
public class NetworkUtils {

    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is null when the connectivity service is missing or no network is active, and every
        // check then answers false.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /** 是否联网 */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    /** 是否 wifi */
    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        // Other connected types, such as ethernet, fail both this check and the mobile check.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** 是否移动网络（3G/4G） */
    public static boolean isMobileConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /** 打开网络设置 */
    public static void openNetworkSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        // Starts the settings screen in its own task rather than on the caller's back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
