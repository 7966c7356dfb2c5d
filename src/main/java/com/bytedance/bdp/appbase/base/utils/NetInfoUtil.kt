package com.bytedance.bdp.appbase.base.utils

import android.content.Context
import android.net.wifi.WifiManager

/**
 * Network facts a mini app may ask about (getSystemInfo).
 */
object NetInfoUtil {
    /**
     * The Wi-Fi signal level, 0 (none) to 4 (full); 0 when there is no Wi-Fi or it cannot be read.
     */
    @JvmStatic
    fun getWifiSignal(context: Context): Int {
        return try {
            val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager ?: return 0
            val info = wifiManager.connectionInfo ?: return 0
            if (info.networkId == -1) 0 else WifiManager.calculateSignalLevel(info.rssi, 5)
        } catch (e: Exception) {
            0
        }
    }
}
