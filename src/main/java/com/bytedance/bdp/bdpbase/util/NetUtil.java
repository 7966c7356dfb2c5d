/*
 * Reports the device's network state as short strings. Both public lookups fetch the active
 * NetworkInfo through activeInfo. getNetType returns "none" unless that network is connected,
 * "wifi" for Wi-Fi, defers to getNetGeneration for mobile and gives "unknown" for any other type.
 * getNetGeneration maps the network subtype to "2g", "3g", "4g" or "5g" and falls back to
 * "unknown".
 */
package com.bytedance.bdp.bdpbase.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Network state as the network apis report it: "wifi", "2g"/"3g"/"4g", "unknown" or "none".
 */
public final class NetUtil {
    private NetUtil() {
    }

    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when the connectivity service can't be obtained or no network is active; callers
        // treat both cases alike.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        // Connected, not merely present: a network that is still connecting counts as unavailable.
        return info != null && info.isConnected();
    }

    public static String getNetType(Context context) {
        NetworkInfo info = activeInfo(context);
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            // A mobile network on LTE yields "4g" here; getNetGeneration queries the active
            // network a second time.
            return getNetGeneration(context);
        }
        return "unknown";
    }

    /** The generation of the mobile network, from the subtype of the active connection. */
    public static String getNetGeneration(Context context) {
        NetworkInfo info = activeInfo(context);
        // Neither the connection state nor the network type is checked here, so only getNetType
        // restricts the result to connected mobile networks.
        if (info == null) {
            return "unknown";
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5g";
            // Subtypes not listed above, NETWORK_TYPE_UNKNOWN among them, end here.
            default:
                return "unknown";
        }
    }
}
