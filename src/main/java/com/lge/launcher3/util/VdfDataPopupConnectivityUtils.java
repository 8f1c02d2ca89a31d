/*
 * Reads connectivity and SIM state from the system services.
 */
package com.lge.launcher3.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/** The device's connections, as the data-connection dialogs need them. */
public class VdfDataPopupConnectivityUtils {

    /** True while Wi-Fi carries the data. */
    public static boolean getWifiConnectionState(Context context) {
        // Null when no network is active.
        NetworkInfo info = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        // The active network decides; a connected but inactive Wi-Fi does not count.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isSimStateReady(Context context) {
        return context.getSystemService(TelephonyManager.class).getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public static boolean isMobileDataEnabled(Context context) {
        // The user's mobile-data switch, which says nothing about whether a connection exists now.
        return context.getSystemService(TelephonyManager.class).isDataEnabled();
    }

    public static boolean isDataInRoamingEnabled(Context context) {
        return context.getSystemService(TelephonyManager.class).isDataRoamingEnabled();
    }
}
