/*
 * Reports network state through ConnectivityManager: a coarse type label for a given context, and
 * a connected check that uses the app context from AppConfigDelegate.
 */
package com.dallaren.android.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.TelephonyManager
import com.dallaren.android.appcontext.AppConfigDelegate

object NetworkUtils {

    private fun getActiveNetwork(context: Context): NetworkInfo? {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE)
        // The safe cast yields null when the service is missing or is not a ConnectivityManager,
        // and callers treat null as no network.
        return (connectivity as? ConnectivityManager)?.activeNetworkInfo

    }

    @JvmStatic
    fun getNetworkType(context: Context): String {
        // Stays NO when there is no active network or the network is not available.
        var networkType = "NO"
        val info: NetworkInfo? = getActiveNetwork(context)
        if (info != null && info.isAvailable) {
            // Only Wi-Fi and mobile are mapped. Any other transport, such as Ethernet, reports
            // UNKNOWN.
            networkType = when (info.type) {
                ConnectivityManager.TYPE_WIFI -> "WIFI"
                ConnectivityManager.TYPE_MOBILE -> when (info.subtype) {
                    TelephonyManager.NETWORK_TYPE_1xRTT,
                    TelephonyManager.NETWORK_TYPE_CDMA,
                    TelephonyManager.NETWORK_TYPE_EDGE,
                    TelephonyManager.NETWORK_TYPE_GPRS,
                    TelephonyManager.NETWORK_TYPE_IDEN,
                    TelephonyManager.NETWORK_TYPE_GSM -> "2G"
                    TelephonyManager.NETWORK_TYPE_EHRPD,
                    TelephonyManager.NETWORK_TYPE_EVDO_0,
                    TelephonyManager.NETWORK_TYPE_EVDO_A,
                    TelephonyManager.NETWORK_TYPE_EVDO_B,
                    TelephonyManager.NETWORK_TYPE_HSDPA,
                    TelephonyManager.NETWORK_TYPE_HSPA,
                    TelephonyManager.NETWORK_TYPE_HSPAP,
                    TelephonyManager.NETWORK_TYPE_HSUPA,
                    TelephonyManager.NETWORK_TYPE_UMTS,
                    TelephonyManager.NETWORK_TYPE_TD_SCDMA -> "3G"
                    TelephonyManager.NETWORK_TYPE_LTE,
                    TelephonyManager.NETWORK_TYPE_IWLAN -> "4G"
                    else -> {
                        // Unlisted subtypes fall back to the subtype name, compared ignoring case,
                        // so a name of wcdma gives 3G. A null name compares unequal and gives
                        // UNKNOWN.
                        val subtypeName = info.subtypeName
                        when {
                            subtypeName.equals("TD-SCDMA", true) ||
                            subtypeName.equals("WCDMA", true) ||
                            subtypeName.equals("CDMA2000", true) -> {
                                "3G"
                            }
                            else -> "UNKNOWN"
                        }
                    }
                }

                else -> "UNKNOWN"
            }
        }
        return networkType
    }

    @JvmStatic
    fun isNetworkConnected(): Boolean {
        // Needs the IAppConfig implementation registered first. Unlike getNetworkType, this checks
        // isConnected rather than isAvailable, so a network can get a type label yet report not
        // connected.
        val info = getActiveNetwork(AppConfigDelegate.context)
        return info != null && info.isConnected()
    }

}
