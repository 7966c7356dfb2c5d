/*
 * Classifies the device's current connection from the active NetworkInfo of the connectivity
 * service. isNetworkAvailable gives a yes or no answer, and getNetworkType maps the active network
 * onto the nested NetworkType enum, looking at the telephony radio type for cellular links.
 * getNetworkStatus calls both and folds them into a small int code. Each method first asks
 * PatchProxy whether an installed redirect handles the call, and if so returns that result
 * unchanged.
 */
package com.edu.classroom.wschannel.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NetworkUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns true only when an active network exists and reports itself available; any exception,
     * such as a missing connectivity service, yields false.
     */
    public static boolean isNetworkAvailable(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 9998);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Availability and type are two separate queries. The NONE branch is reached only if the type
     * lookup finds no available network after the availability check has passed. Traced: no
     * network gives 2, Wi-Fi gives 3, and any cellular or other type gives 4.
     */
    public static int getNetworkStatus(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 10000);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        boolean isNetworkAvailable = isNetworkAvailable(context);
        NetworkType networkType = getNetworkType(context);
        if (!isNetworkAvailable) {
            return 2;
        }
        if (NetworkType.WIFI == networkType) {
            return 3;
        }
        if (NetworkType.NONE == networkType) {
            return 1;
        }
        return 4;
    }

    /**
     * A null or unavailable active network gives NONE. Any Throwable is reported as MOBILE
     * instead.
     */
    public static NetworkType getNetworkType(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 9999);
        if (proxy.isSupported) {
            return (NetworkType) proxy.result;
        }
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                if (activeNetworkInfo.isAvailable()) {
                    int type = activeNetworkInfo.getType();
                    // 1 and 0 are ConnectivityManager.TYPE_WIFI and TYPE_MOBILE; any other
                    // available type falls to the generic MOBILE below.
                    if (1 == type) {
                        return NetworkType.WIFI;
                    }
                    if (type == 0) {
                        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                        if (telephonyManager == null) {
                            return NetworkType.MOBILE;
                        }
                        // TelephonyManager radio types treated as 3G (UMTS, EVDO, HSPA family, eHRPD)
                        if (telephonyManager.getNetworkType() == 3 || telephonyManager.getNetworkType() == 5 || telephonyManager.getNetworkType() == 6 || telephonyManager.getNetworkType() == 8 || telephonyManager.getNetworkType() == 9 || telephonyManager.getNetworkType() == 10 || telephonyManager.getNetworkType() == 12 || telephonyManager.getNetworkType() == 14 || telephonyManager.getNetworkType() == 15) {
                            return NetworkType.MOBILE_3G;
                        }
                        // 13 is LTE
                        if (telephonyManager.getNetworkType() == 13) {
                            return NetworkType.MOBILE_4G;
                        }
                        // Cellular radio types outside the 3G list and LTE, including unknown,
                        // fall back to the generic MOBILE.
                        return NetworkType.MOBILE;
                    }
                    return NetworkType.MOBILE;
                }
            }
            return NetworkType.NONE;
        } catch (Throwable unused) {
            return NetworkType.MOBILE;
        }
    }

    /**
     * Each constant carries a fixed int in value, which is independent of its ordinal.
     */
    public enum NetworkType {
        NONE(0),
        MOBILE(1),
        MOBILE_2G(2),
        MOBILE_3G(3),
        WIFI(4),
        MOBILE_4G(5);

        public static ChangeQuickRedirect changeQuickRedirect;
        final int value;

        private NetworkType(int i) {
            this.value = i;
        }
    }
}
