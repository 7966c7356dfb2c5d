/*
 * Reads device state from Android system services looked up by their string names: SIM operator,
 * memory use, Wi-Fi connection and Wi-Fi signal strength. Every method first hands the call to
 * Robust's PatchProxy and returns the patch result when isSupported is true. getMemoryUsagePercent
 * gets its numbers from getMemoryInfo, and getWifiRssi checks isWifiConnected before touching
 * WifiManager.
 */
package com.edu.classroom.card

import android.app.ActivityManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object RoomUtils {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun getSimOperator(context: Context): String? {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 3369)
        if (proxy.isSupported) {
            return proxy.result as String?
        }
        return (context.getSystemService("phone") as TelephonyManager).simOperator
    }

    private fun getMemoryInfo(context: Context): ActivityManager.MemoryInfo {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 3370)
        if (proxy.isSupported) {
            return proxy.result as ActivityManager.MemoryInfo
        }
        val memInfo = ActivityManager.MemoryInfo()
        (context.getSystemService("activity") as ActivityManager).getMemoryInfo(memInfo)
        return memInfo
    }

    /** Used memory as a whole percentage of total memory (e.g. "42%"), or "" when not positive. */
    fun getMemoryUsagePercent(ctx: Context): String {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(ctx), this, changeQuickRedirect, false, 3371)
        if (proxy.isSupported) {
            return proxy.result as String
        }
        val memInfo = getMemoryInfo(ctx)
        val totalMemory = memInfo.totalMem / 1024 / 1024
        // Both amounts are cut to whole MiB before dividing; e.g. totalMem 4096 MiB and availMem
        // 1536 MiB give 2560 / 4096 * 100 = 62.5, shown as "62%".
        val usedPercent = ((memInfo.totalMem - memInfo.availMem) / 1024 / 1024).toFloat() / totalMemory * 100.0f
        // A zero or negative result gives an empty string rather than "0%".
        if (usedPercent > 0) {
            return "${usedPercent.toInt()}%"
        }
        return ""
    }

    fun isWifiConnected(context: Context): Boolean {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 3372)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        val connManager = context.getSystemService("connectivity") as ConnectivityManager
        val info: NetworkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        return info.isConnected
    }

    /** Signal strength of the current Wi-Fi connection, or 0 when Wi-Fi is not connected. */
    fun getWifiRssi(context: Context): Int {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 3373)
        if (proxy.isSupported) {
            return proxy.result as Int
        }
        // When Wi-Fi is down, 0 is returned without reading WifiManager's connection info.
        if (!isWifiConnected(context)) {
            return 0
        }
        val wifiManager = context.getSystemService("wifi") as WifiManager
        val wifiInfo: WifiInfo = wifiManager.connectionInfo
        return wifiInfo.rssi
    }
}
