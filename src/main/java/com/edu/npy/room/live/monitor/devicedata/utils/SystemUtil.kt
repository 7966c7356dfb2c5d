/*
 * Reads device and telephony facts from Build, TelephonyManager and ConnectivityManager and turns
 * them into strings, integers or NetWorkType values. Each method is stateless and queries its
 * system service on every call, so the methods can be called in any order. Cellular technology is
 * classified in two different ways. getNetType returns a numeric generation. getNetworkState
 * returns an enum that first requires an available active network and then prefers Wi-Fi over the
 * cellular type.
 */
package com.edu.npy.room.live.monitor.devicedata.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.telephony.TelephonyManager

import edu.drariza.common.NetWorkType

object SystemUtil {
    /**
     * These Build fields are read directly, so the results describe the running device and its OS
     * release.
     */
    fun getSystemVersion(): String? {
        return Build.VERSION.RELEASE
    }

    fun getSystemModel(): String? {
        return Build.MODEL
    }

    fun getDeviceBrand(): String? {
        return Build.BRAND
    }

    /**
     * The SIM operator code is compared against fixed codes grouped into three provider names.
     */
    fun getSimOperator(context: Context): String {
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // 运营商字符串
        val operator = telephonyManager.simOperator

        // A code that matches none of the groups leaves this initial value unchanged as the
        // result.
        var providersName = ""
        if (operator == "46000" // 中国移动
            || operator == "46002" // 中国移动
            || operator == "46004" // 中国移动
            || operator == "46007"
        )
            providersName = "中国移动"
        else if (operator == "46001" // 中国联通
            || operator == "46006"
            || operator == "46009"
        ) {
            providersName = "中国联通"
        } else if (operator == "46003" // 中国电信
            || operator == "46005"
            || operator == "46011"
        ) {
            providersName = "中国电信"
        }

        return providersName
    }

    // 0: 其他
    // 2: 2g
    // 3: 3g
    // 4: 4g
    fun getNetType(context: Context): Int {
        // The service is cast as nullable, but the non-null assertion on the next line makes a
        // missing service throw instead of falling through to 0.
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        return when (telephonyManager!!.networkType) {
            TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_CDMA, // 电信2G
            TelephonyManager.NETWORK_TYPE_GPRS,
            TelephonyManager.NETWORK_TYPE_1xRTT,
            TelephonyManager.NETWORK_TYPE_IDEN,
            TelephonyManager.NETWORK_TYPE_GSM
            -> {
                2 // 2g
            }
            TelephonyManager.NETWORK_TYPE_UMTS,
            TelephonyManager.NETWORK_TYPE_EVDO_A,
            TelephonyManager.NETWORK_TYPE_EVDO_0,
            TelephonyManager.NETWORK_TYPE_EVDO_B,
            TelephonyManager.NETWORK_TYPE_HSDPA,
            TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_HSUPA,
            TelephonyManager.NETWORK_TYPE_EHRPD,
            TelephonyManager.NETWORK_TYPE_TD_SCDMA,
            TelephonyManager.NETWORK_TYPE_HSPAP
            -> {
                3 // 3g
            }
            // IWLAN is counted with LTE as 4; any type not listed, such as NETWORK_TYPE_UNKNOWN,
            // returns 0.
            TelephonyManager.NETWORK_TYPE_LTE,
            TelephonyManager.NETWORK_TYPE_IWLAN
            -> {
                4  // 4g
            }
            else -> {
                0 // 其他
            }
        }
    }

    /**
     * The operator name is returned exactly as TelephonyManager reports it, without mapping it to
     * the provider names in getSimOperator.
     */
    fun getOperatorName(context: Context): String? {
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        return telephonyManager.simOperatorName
    }

    fun getNetworkState(context: Context): NetWorkType {
        // 得到连接管理器对象
        val connectManager = context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (connectManager != null) {
            val activeNetworkInfo = connectManager.activeNetworkInfo
            // Without an active network that reports itself as available, the result is Unknown,
            // whether or not a Wi-Fi or cellular type could be read.
            return if (activeNetworkInfo != null && activeNetworkInfo.isAvailable) {
                val networkInfo =
                    connectManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)

                // Wi-Fi wins when it is either CONNECTED or still CONNECTING, and it is checked
                // before the cellular type. So a device with both active reports Wifi.
                if (networkInfo != null) {
                    val state: NetworkInfo.State = networkInfo.state
                    if (state != null && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) {
                        return NetWorkType.NetWorkTypeWifi
                    }
                }

                val telephonyManager =
                    context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // This mapping differs from getNetType: 2G and 3G types both become Other, and
                // only LTE is 4G. GSM, TD_SCDMA and unknown also become Other, and every type
                // not listed, including IWLAN, falls to the 5G value.
                when (telephonyManager.networkType) {
                    TelephonyManager.NETWORK_TYPE_1xRTT,
                    TelephonyManager.NETWORK_TYPE_EDGE,
                    TelephonyManager.NETWORK_TYPE_CDMA,
                    TelephonyManager.NETWORK_TYPE_IDEN,
                    TelephonyManager.NETWORK_TYPE_GPRS,
                    TelephonyManager.NETWORK_TYPE_EVDO_0,
                    TelephonyManager.NETWORK_TYPE_UMTS,
                    TelephonyManager.NETWORK_TYPE_EVDO_A,
                    TelephonyManager.NETWORK_TYPE_HSDPA,
                    TelephonyManager.NETWORK_TYPE_HSUPA,
                    TelephonyManager.NETWORK_TYPE_HSPA,
                    TelephonyManager.NETWORK_TYPE_EVDO_B,
                    TelephonyManager.NETWORK_TYPE_EHRPD,
                    TelephonyManager.NETWORK_TYPE_HSPAP,
                    TelephonyManager.NETWORK_TYPE_GSM,
                    TelephonyManager.NETWORK_TYPE_TD_SCDMA,
                    TelephonyManager.NETWORK_TYPE_UNKNOWN
                    -> NetWorkType.NetWorkTypeOther
                    TelephonyManager.NETWORK_TYPE_LTE -> NetWorkType.NetWorkTypeCellular4G
                    else -> NetWorkType.NetWorkTypeCellular5G
                }
            } else {
                // 没有可用的网络连接
                NetWorkType.NetWorkTypeUnknown
            }
        }
        return NetWorkType.NetWorkTypeUnknown
    }
}
