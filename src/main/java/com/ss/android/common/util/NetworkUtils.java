/*
 * Sorts the current connection into a NetUtils.NetworkType bucket, using the connectivity service
 * for the transport and the telephony service for the mobile generation.
 */
package com.ss.android.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.bytedance.common.utility.NetUtils;

/**
 * The active network's type as the network monitor reports it.
 */
public class NetworkUtils {

    /**
     * NONE without an available network, WIFI, or the mobile generation read from the telephony
     * service (plain MOBILE when it can't be told).
     */
    public static NetUtils.NetworkType getNetworkType(Context context) {
        // Any throwable falls back to MOBILE rather than NONE. That includes a missing permission
        // or a null service, which fails the cast call with a NullPointerException.
        try {
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // A network that is reported but not available counts the same as no network.
            if (info == null || !info.isAvailable()) {
                return NetUtils.NetworkType.NONE;
            }
            int type = info.getType();
            if (type == ConnectivityManager.TYPE_WIFI) {
                return NetUtils.NetworkType.WIFI;
            }
            // Transports other than Wi-Fi and mobile, such as ethernet, are also reported as
            // MOBILE.
            if (type != ConnectivityManager.TYPE_MOBILE) {
                return NetUtils.NetworkType.MOBILE;
            }
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return NetUtils.NetworkType.MOBILE;
            }
            // For example, NETWORK_TYPE_LTE gives MOBILE_4G and HSPAP gives MOBILE_3G. Any code
            // not listed here, such as NR, falls to the default and returns plain MOBILE.
            switch (tm.getNetworkType()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return NetUtils.NetworkType.MOBILE_2G;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return NetUtils.NetworkType.MOBILE_3G;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return NetUtils.NetworkType.MOBILE_4G;
                default:
                    return NetUtils.NetworkType.MOBILE;
            }
        } catch (Throwable t) {
            return NetUtils.NetworkType.MOBILE;
        }
    }
}
