/*
 * Wraps the system WifiManager for the net state service, fetching it from the application context
 * on the first isWifiEnabled call.
 */
package com.bytedance.bdp.cpapi.lynx.service.impl.netstate

import android.content.Context
import android.net.wifi.WifiManager
import com.bytedance.bdp.appbase.context.BdpAppContext
import org.json.JSONObject

class WifiState(val sbContext: BdpAppContext) {

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls share one instance.
     */
    private val wifiManagerLazy: Lazy<WifiManager> = lazy {
        sbContext.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }

    fun getConnectedWifi(): JSONObject {
        return JSONObject()
    }

    fun isWifiEnabled(): Boolean {
        return wifiManager.isWifiEnabled
    }

    private val wifiManager: WifiManager
        get() = wifiManagerLazy.value

    companion object
}
