package com.dallaren.android.nettime.impl

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.NetworkRequest
import android.os.Build
import android.os.Process
import android.os.SystemClock
import android.provider.Settings
import android.util.Log
import com.dallaren.android.nettime.InitConfig
import com.dallaren.android.nettime.NetTimeResult
import com.dallaren.android.nettime.TimeSyncManager

internal object RealTimeUtils {

/**
 * Function description: get [NetTimeResult] from ACTION_ON_TIME_SAVED
 */
internal fun handleResultIntent(intent: Intent): Boolean {
    return extractResult(intent);
}

/**
 * Function description: send [NetTimeResult] with ACTION_ON_TIME_SAVED
 */
internal fun broadcastResult(context: Context, result: NetTimeResult) {
    sendResultBroadcast(context, result)
}

/**
 * Function description: convert multi [msg] to one report string by ','.
 */
internal fun logInfo(vararg msg: String) = logMessage(Log.INFO, *msg)

/**
 * Function description: convert multi [msg] to one report string by ','.
 */
internal fun logWarn(vararg msg: String) = logMessage(Log.WARN, *msg)

/**
 * Function description: convert multi [msg] to one report string by ','.
 *
 * @param level log level. like [Log.INFO].
 * @param msg logs.
 */
internal fun logMessage(level: Int, vararg msg: String) {
    TimeSyncManager.listener?.reportLog(level, "RealTime", msg.joinToString(",\n"))
}

/**
 * Function description: get global property "auto_time".
 *
 * - Result is one of ["0"/"1"] or [""](empty string:unknown value) if API >= 17
 * - Result is "API < 17" if API < 17
 */
internal fun getAutoTimeSetting(context: Context): String {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        Settings.Global.getString(context.contentResolver, Settings.Global.AUTO_TIME) ?: ""
    } else {
        "API < 17"
    }
}

/**
 * Function description: whether current process is main.
 */
internal fun isMainProcess(context: Context): Boolean {
    val processName = context.applicationInfo.processName
    val activityManager =
        context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    for (proInfo in activityManager.runningAppProcesses) {
        if (proInfo.pid == Process.myPid()) {
            return processName == proInfo.processName
        }
    }
    return false
}

/**
 * Function description: register receiver.
 *
 * Receiver handles ACTION_ON_TIME_SAVED broadcasts.
 */
internal fun registerTimeReceiver(context: Context) {
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // called main
            if (!handleResultIntent(intent)) {
                // results not found. try to load from cache
                loadCachedResult(context, false)
            }
        }
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        context.registerReceiver(
            receiver, IntentFilter("ACTION_ON_TIME_SAVED"), Context.RECEIVER_NOT_EXPORTED
        )
    } else {
        context.registerReceiver(receiver, IntentFilter("ACTION_ON_TIME_SAVED"))
    }
}

/**
 * Function description: register network connectivity callback.
 */
internal inline fun observeNetwork(
    context: Context, crossinline callback: (connected: Boolean) -> Unit
) {
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        cm.registerNetworkCallback(
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_BLUETOOTH)
                .addTransportType(NetworkCapabilities.TRANSPORT_VPN)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build(), object : ConnectivityManager.NetworkCallback() {
                // Networks up now; offline only when the last one is lost.
                private val networks = HashSet<Network>()

                override fun onAvailable(network: Network) {
                    networks.add(network)
                    callback.invoke(true)
                }

                override fun onUnavailable() {
                    callback.invoke(false)
                }

                override fun onLost(network: Network) {
                    networks.remove(network)
                    if (networks.isEmpty()) callback.invoke(false)
                }
            }
        )
    } else {
        context.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val info = intent.getParcelableExtra<NetworkInfo>(ConnectivityManager.EXTRA_NETWORK_INFO)
                callback.invoke(info?.isAvailable ?: false)
            }
        }, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }
}

/**
 * Function description: get [NetTimeResult] from ACTION_ON_TIME_SAVED.
 */
private fun extractResult(data: Intent): Boolean {
    return data
        .getSerializableExtra("intent_extra_result")
        ?.let { it as? NetTimeResult }
        ?.let { TimeSyncManager.setLastResult(it) }
        ?.let { true }
        ?: false
}

/** * Function description: load result from file and put it to static property.
 *
 * @param startup true:init by start up
 */
internal fun loadCachedResult(context: Context, startup: Boolean) {
    val result = RealTimeCache.loadResult(context)
    TimeSyncManager.setLastResult(result)
    if (startup) {
        logInfo("init from cache,success = ${result != null}")

        reportInitFromCache(result != null);
    }
}

/**
 * Function description: is connected to network.
 */
private fun hasNetworkConnection(context: Context): Boolean {
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        return cm.activeNetwork != null
    } else {
        @Suppress("DEPRECATION")
        return cm.activeNetworkInfo?.isConnected ?: false
    }
}

internal fun requestSync(config: InitConfig, isForce: Boolean, callback: (Boolean) -> Unit) {
    val context = config.context
    if (!isForce && !hasNetworkConnection(context)) {
        // network should be connected
        callback.invoke(false)
        return
    }

    val executor = config.executor

    executor.execute {
        //get old time and provider new time
        val oldResult = RealTimeCache.loadResult(context)
        val now = config.provider.fetch()

        //renew result
        if (now != null && (isForce || oldResult == null || now.compareTo(oldResult) < 0)) {
            //update to static
            TimeSyncManager.setLastResult(now);
            // update to receivers
            broadcastResult(context, now)
            // update to file
            RealTimeCache.saveResult(context, now)
        }

        callback.invoke(now != null)

        // report result to analysis
        reportOnTimeResult(context, now)
    }

}


/**
 * Function description: send ACTION_ON_TIME_SAVED with [result] data.
 */
private fun sendResultBroadcast(context: Context, result: NetTimeResult) {
    val intent = Intent("ACTION_ON_TIME_SAVED")
    intent.`package` = context.packageName
    intent.putExtra("intent_extra_result", result)
    context.sendBroadcast(intent)
}

//region report results to analysis
internal fun reportRequestResult(
    type: String,
    server: String,
    elapsed: Long,
    result: NetTimeResult?,
    reason: String?
) {
    TimeSyncManager.listener?.reportEvent("realtime_request_result", mutableMapOf<String, String>().apply {
        put("type", type)
        put("success", (result != null).toString())
        put("server", server)
        put("elapsed", elapsed.toString())
        if (result != null) {
            put("roundTrip", result.roundTripTime.toString())
            put("clockOffset", result.clockOffset.toString())
        }
        reason?.let {
            put("reason", it)
        }
    })
}

internal fun reportInitFromCache(success: Boolean) {
    TimeSyncManager.listener?.reportEvent("realtime_init_from_cache", mapOf("success" to success.toString()))
}

internal fun reportLoadCacheFailed(reason: String) {
    TimeSyncManager.listener?.reportEvent("realtime_load_cache_failed", mapOf("reason" to reason))
}

internal fun reportStoreCacheFailed(reason: String) {
    TimeSyncManager.listener?.reportEvent("realtime_store_cache_failed", mapOf("reason" to reason))
}

internal fun reportOnTimeResult(context: Context, net: NetTimeResult?) {
    if (net == null) {
        return
    }

    val realtime = net.clockOffset + SystemClock.elapsedRealtime()
    val systemTime = System.currentTimeMillis()
    val diff = realtime - systemTime
    TimeSyncManager.listener?.reportEvent("realtime_on_time_result", mapOf(
        "system_time" to systemTime.toString(),
        "realtime" to realtime.toString(),
        "diff" to diff.toString(),
        "autoTime" to getAutoTimeSetting(context)
    ))
}
//endregion
}
