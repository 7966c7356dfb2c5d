/*
 * Reports the device's connection type and Wi-Fi state to a Lynx app, and pushes network changes
 * to its JavaScript side. Once registered, a connectivity broadcast receiver schedules
 * onNetworkChanged on the main handler. That method compares the result with the last state it saw
 * and sends an onNetworkStatusChange message through callJs. A change to "none" is held back for
 * one second. onDestroy unregisters the receiver.
 */
package com.bytedance.bdp.cpapi.lynx.service.impl.netstate

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.bytedance.bdp.bdpbase.util.NetUtil
import com.bytedance.bdp.cpapi.LynxAppContext
import com.bytedance.bdp.cpapi.lynx.service.protocol.NetStateService
import org.json.JSONObject

class NetStateServiceImpl(combineCpBDLynxApiContext: LynxAppContext) : NetStateService(combineCpBDLynxApiContext) {

    val wifiState: WifiState = WifiState(combineCpBDLynxApiContext)
    val combineCpBDLynxApiContext: LynxAppContext = combineCpBDLynxApiContext
    var receiver: NetworkChangeReceiver = NetworkChangeReceiver()
    val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Guards register and unregister, so the receiver is added at most once and
     * unregisterReceiver, which throws IllegalArgumentException for an unregistered receiver, is
     * not reached twice.
     */
    var netWorkReceiverRegistered = false
    /**
     * lastState, lastType and lastNetChangedTime hold what onNetworkChanged last saw. lastType
     * stays null until the first call, which only records a baseline and sends nothing.
     */
    var lastNetChangedTime = 0L
    val TIME_INTERVAL = 1000L
    var lastState = false
    var lastType: String? = null
    /**
     * Holds the pending delayed "none" notice, so a later non-none change can cancel it.
     */
    var runnable: Runnable? = null
    /**
     * A single shared instance, so removeCallbacks in the receiver cancels the one posted earlier.
     */
    val netWorkStatusChangedRunnable = NetworkChangeRunnable()

    private fun getApplicationContext(): Context {
        return appContext.applicationContext
    }

    override fun autoPermissionApply(): Boolean {
        return false
    }

    override fun getConnectedWifi(): JSONObject {
        return wifiState.getConnectedWifi()
    }

    /**
     * Starts from "wifi" and narrows it. On API 23 and later, an active network without
     * capabilities gives "none", cellular gives NetUtil's generation string, and any other
     * non-Wi-Fi transport gives "unknown". Older versions map the NetworkInfo type the same way.
     */
    override fun getNetWorkType(): String {
        val connectivityManager = getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var networkType: String = NETWORK_TYPE_WIFI
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val networkCapabilities = connectivityManager
                    .getNetworkCapabilities(connectivityManager.activeNetwork)
                    ?: return NETWORK_TYPE_NONE
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                networkType = NetUtil.getNetGeneration(getApplicationContext())
            } else if (!networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                networkType = NETWORK_TYPE_UNKNOWN
            }
        } else {
            val netInfo = connectivityManager.activeNetworkInfo
            if (netInfo == null || !netInfo.isAvailable) {
                return NETWORK_TYPE_NONE
            }
            networkType = when (netInfo.type) {
                ConnectivityManager.TYPE_MOBILE -> NetUtil.getNetGeneration(getApplicationContext())
                ConnectivityManager.TYPE_WIFI -> NETWORK_TYPE_WIFI
                else -> NETWORK_TYPE_UNKNOWN
            }
        }
        return networkType
    }

    override fun isWifiEnabled(): Boolean {
        return wifiState.isWifiEnabled()
    }

    override fun onDestroy() {
        unregisterOnNetworkStatusChange()
    }

    override fun registerOnNetworkStatusChange() {
        if (!netWorkReceiverRegistered) {
            val filter = IntentFilter().apply {
                addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            }
            getApplicationContext().registerReceiver(receiver, filter)
            netWorkReceiverRegistered = true
        }
    }

    override fun unregisterOnNetworkStatusChange() {
        if (netWorkReceiverRegistered) {
            getApplicationContext().unregisterReceiver(receiver)
            netWorkReceiverRegistered = false
        }
    }

    /**
     * Reports when connectivity or type differ from the last values, or when more than
     * TIME_INTERVAL ms have passed; otherwise it only refreshes the time. Example: (true, "wifi")
     * seen at t=0, the same at t=400 is suppressed and the time becomes 400, and the same at
     * t=1500 passes because 1100 > 1000.
     */
    fun onNetworkChanged() {
        val isConnected = NetUtil.isNetworkAvailable(getApplicationContext())
        val networkType = getNetWorkType()
        val curTime = System.currentTimeMillis()
        if (lastState != isConnected || networkType != lastType
                || curTime - lastNetChangedTime > TIME_INTERVAL) {
            if (lastType != null) {
                lastState = isConnected
                lastType = networkType
                lastNetChangedTime = curTime
                // "none" is sent only after TIME_INTERVAL ms, and a following non-none change
                // removes that pending runnable first, so a loss and reconnect within one second
                // sends only the reconnect.
                if (NETWORK_TYPE_NONE == networkType) {
                    runnable = object : Runnable {
                        override fun run() {
                            notifyNetworkStatus(networkType, isConnected)
                        }
                    }
                    mainHandler.postDelayed(runnable!!, TIME_INTERVAL)
                } else {
                    mainHandler.removeCallbacks(runnable)
                    notifyNetworkStatus(networkType, isConnected)
                }
            } else {
                lastState = isConnected
                lastType = networkType
            }
        } else {
            lastNetChangedTime = curTime
        }
    }

    /**
     * Sends ["onNetworkStatusChange", "{\"isConnected\":…,\"networkType\":…}"], with the payload
     * as a JSON string; nothing is sent when bdLynxApiContext is null.
     */
    private fun notifyNetworkStatus(networkType: String, isConnected: Boolean) {
        val data = JSONObject()
        data.put("isConnected", isConnected)
        data.put("networkType", networkType)
        val msg = ArrayList<Any?>()
        msg.add("onNetworkStatusChange")
        msg.add(data.toString())
        combineCpBDLynxApiContext.source.bdLynxApiContext?.callJs(params = msg)
    }

    inner class NetworkChangeReceiver : BroadcastReceiver() {


        /**
         * Each broadcast cancels the pending check and reposts it 500 ms later, so only the last
         * broadcast in a burst runs onNetworkChanged.
         */
        override fun onReceive(context: Context, intent: Intent) {
            mainHandler.removeCallbacks(netWorkStatusChangedRunnable)
            mainHandler.postDelayed(netWorkStatusChangedRunnable, 500)
        }

    }

    inner class NetworkChangeRunnable : Runnable {

        override fun run() {
            onNetworkChanged()
        }
    }

    companion object {
        const val TAG = "NetStateService"
        const val NETWORK_TYPE_WIFI = "wifi"
        const val NETWORK_TYPE_NONE = "none"
        const val NETWORK_TYPE_UNKNOWN = "unknown"
    }
}
