// Stand-in for the vendor's common utility library (com.bytedance.common.utility): network state
// read from ConnectivityManager.
package com.bytedance.common.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {
    private NetworkUtils() {}

    public enum NetworkType {
        NONE(0), MOBILE(1), MOBILE_2G(2), MOBILE_3G(3), WIFI(4), MOBILE_4G(5), MOBILE_5G(6), UNKNOWN(-1);

        private final int value;

        NetworkType(int value) { this.value = value; }

        public int getValue() { return value; }

        public boolean isAvailable() { return this != NONE && this != UNKNOWN; }

        public boolean isWifi() { return this == WIFI; }
    }

    /** How a request body is compressed. */
    public enum CompressType {
        NONE, GZIP, DEFLATER
    }

    private static NetworkInfo active(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = active(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = active(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static NetworkType getNetworkType(Context context) {
        NetworkInfo info = active(context);
        if (info == null || !info.isConnected()) return NetworkType.NONE;
        if (info.getType() == ConnectivityManager.TYPE_WIFI) return NetworkType.WIFI;
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) return NetworkType.MOBILE;
        return NetworkType.UNKNOWN;
    }

    public static String getNetworkAccessType(Context context) {
        NetworkType t = getNetworkType(context);
        switch (t) {
            case WIFI: return "wifi";
            case MOBILE_2G: return "2g";
            case MOBILE_3G: return "3g";
            case MOBILE_4G: return "4g";
            case MOBILE_5G: return "5g";
            case MOBILE: return "mobile";
            default: return "";
        }
    }
}
