package com.bytedance.bdp.bdpplatform.service.permission.request

import android.annotation.TargetApi
import android.app.Activity
import android.os.Build
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Requests permissions through a Fragment based [PermissionProxy]
 */
object PermissionRequestManager {

    private val proxies = CopyOnWriteArrayList<PermissionProxy>()

    /**
     * Creates a proxy for [activity] and requests [permissions] through it
     */
    @TargetApi(Build.VERSION_CODES.M)
    fun requestPermissions(
        activity: Activity,
        permissions: Array<String>,
        callback: PermissionResultCallback
    ) {
        val proxy = createProxy(activity)
        // Registered before the request starts so dismissAll can reach it; only a delivered result
        // removes it again.
        proxies.add(proxy)
        // Request code used by the proxy fragment
        proxy.startRequest(activity, 32765, permissions, callback)
    }

    // Remove the agent from the collection
    fun removeProxy(proxy: PermissionProxy) {
        proxies.remove(proxy)
    }

    fun dismissAll() {
        if (proxies.isNotEmpty()) {
            // CopyOnWriteArrayList iterates a snapshot, so concurrent adds or removes cannot throw
            // here; dismissed proxies stay in the list.
            proxies.forEach { it.dismiss() }
        }
    }

    private fun createProxy(activity: Activity): PermissionProxy {
        // The androidx proxy casts the activity to FragmentActivity, so it must only be chosen for
        // one.
        return if (activity is FragmentActivity) {
            BdpPermissionProxyCompat()
        } else {
            BdpPermissionProxy()
        }
    }

    abstract class PermissionResultCallback {
        /**
         * @param permissions it will never be null
         * @param grantResults it will never be null
         */
        abstract fun onPermissionResult(permissions: Array<String>, grantResults: IntArray)
    }
}
