// Stand-in for the vendor's common utility library (com.bytedance.common.utility): network state
// read from ConnectivityManager.
package com.bytedance.common.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reads the active network from ConnectivityManager, maps it to a NetworkType or an access string,
 * and posts forms through the OkHttp client of TTNetInit. getNetworkType only tells WIFI, MOBILE,
 * NONE and UNKNOWN apart, so the MOBILE_2G to MOBILE_5G values never come from it here. As a
 * result, getNetworkAccessType gives "mobile" for any connected cellular link and an empty string
 * for none or unknown.
 */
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

    /**
     * Posts the pairs as a form to url over the shared OkHttp client of TTNet's set-up and returns
     * the answer's text; a failed status throws CommonHttpException, an answer longer than
     * maxLength characters (when maxLength > 0) is refused.
     */
    public static String executePost(int maxLength, String url, java.util.List<com.ss.android.http.message.basic.BasicNameValuePair> params)
            throws Exception {
        okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder();
        if (params != null) {
            for (com.ss.android.http.message.basic.BasicNameValuePair p : params) form.add(p.getName(), p.getValue());
        }
        okhttp3.Request request = new okhttp3.Request.Builder().url(url).post(form.build()).build();
        try (okhttp3.Response response = com.bytedance.ttnet.TTNetInit.getOkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) throw new CommonHttpException(response.code(), response.message());
            String answer = response.body() == null ? null : response.body().string();
            if (maxLength > 0 && answer != null && answer.length() > maxLength) {
                throw new java.io.IOException("answer longer than " + maxLength);
            }
            return answer;
        }
    }
}
