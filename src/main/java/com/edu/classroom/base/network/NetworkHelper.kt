/*
 * Tracks the device's connectivity and tells listeners about it on the main thread. On first use
 * the object reads the current network type and availability through the application context and
 * registers a receiver for CONNECTIVITY_ACTION. Each broadcast refreshes that state and
 * reschedules one delayed notification, so listeners get the latest networkType once per burst of
 * changes. addListener and removeListener change the one listener list that the notification
 * walks. As in the other classes, each method first asks PatchProxy and returns early when it
 * reports the call as supported.
 */
package com.edu.classroom.base.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import com.bytedance.common.utility.NetworkUtils
import com.edu.classroom.base.config.ClassroomConfig
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object NetworkHelper {

    /**
     * Read from ClassroomConfig when the object is first touched, so ClassroomConfig must already
     * hold a context by then.
     */
    private val appContext: Context = ClassroomConfig.get().context.applicationContext
    private val connectivityManager =
        appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * Kept in insertion order with no duplicate check, so a listener added twice is called twice
     * per notification.
     */
    private val listeners: MutableList<NetStatusListener> = mutableListOf()

    private val networkStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (PatchProxy.proxy(
                    arrayOf(context, intent),
                    this,
                    changeQuickRedirect,
                    false,
                    1364
                ).isSupported
            ) {
                return
            }
            // Only CONNECTIVITY_ACTION is registered in init, and any other action is ignored.
            if (intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
                refreshNetworkState()
            }
        }
    }
    /**
     * Bound to the main looper, so listener callbacks run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val notifyRunnable = object : Runnable {
        override fun run() {
            if (PatchProxy.proxy(
                    arrayOf<Any>(),
                    this,
                    changeQuickRedirect,
                    false,
                    1365
                ).isSupported
            ) {
                return
            }
            for (listener in listeners) {
                // networkType is read when the runnable runs, so each listener gets the newest
                // value, not the one from the broadcast that scheduled it.
                listener.onNetStatusChanged(networkType)
            }
        }
    }

    /**
     * Set from the current state before any broadcast arrives, so it is valid from first access.
     * Only refreshNetworkState changes it afterwards.
     */
    var networkType: NetworkUtils.NetworkType = NetworkUtils.getNetworkType(appContext)
        private set

    private var available = connectivityManager.activeNetworkInfo?.isAvailable == true

    /**
     * If registration fails it is only logged. networkType then keeps its initial value and
     * listeners are never notified.
     */
    init {
        try {
            val filter = IntentFilter()
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            appContext.registerReceiver(networkStateReceiver, filter)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun refreshNetworkState() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                1359
            ).isSupported
        ) {
            return
        }
        try {
            // No active network counts as unavailable.
            available = connectivityManager.activeNetworkInfo?.isAvailable ?: false
            networkType = NetworkUtils.getNetworkType(appContext)
            // Debounce: listeners are notified once after a burst of changes
            handler.removeCallbacks(notifyRunnable)
            // Three broadcasts 30 ms apart each cancel the pending post, so listeners run once,
            // 100 ms after the third.
            handler.postDelayed(notifyRunnable, 100)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Same as [addListener]. */
    fun addNetStatusListener(listener: NetStatusListener) = addListener(listener)

    /** Same as [removeListener]. */
    fun removeNetStatusListener(listener: NetStatusListener) = removeListener(listener)

    fun addListener(listener: NetStatusListener) {
        if (PatchProxy.proxy(
                arrayOf(
                    listener
                ),
                this,
                changeQuickRedirect,
                false,
                1360
            ).isSupported
        ) {
            return
        }
        listeners.add(listener)
    }

    /**
     * Removes only the first matching entry, and does nothing for a listener that was never added.
     */
    fun removeListener(listener: NetStatusListener) {
        if (PatchProxy.proxy(
                arrayOf(
                    listener
                ),
                this,
                changeQuickRedirect,
                false,
                1361
            ).isSupported
        ) {
            return
        }
        listeners.remove(listener)
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

}
