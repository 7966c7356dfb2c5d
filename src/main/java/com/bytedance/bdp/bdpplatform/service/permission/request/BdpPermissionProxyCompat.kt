/*
 * Does the same work as the platform-Fragment proxy, but uses an androidx Fragment and the
 * activity's supportFragmentManager. PermissionRequestManager picks it when the activity is a
 * FragmentActivity. startRequest stores the callback, permissions and request code, then adds the
 * fragment. onAttach asks the system once. The result goes to the callback first; then the proxy
 * is unregistered and the fragment removed. dismiss removes the fragment and delivers nothing.
 */
package com.bytedance.bdp.bdpplatform.service.permission.request

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.tt.miniapphost.MiniAppLogger

/**
 * Permission request Bridge class based on androidx Fragment
 *
 */
internal class BdpPermissionProxyCompat : Fragment(), PermissionProxy {

    private var resultCallback: PermissionRequestManager.PermissionResultCallback? = null
    private var permissions: Array<String>? = null
    /**
     * Stays null until startRequest sets it alongside permissions, which is what makes the later
     * non-null assertion hold.
     */
    private var requestCode: Int? = null
    /**
     * Set on the first request, so a retained instance that is attached again does not prompt the
     * user a second time.
     */
    private var requested = false

    private var cache: HashMap<Any, Any>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the stored request fields on the same instance across configuration changes.
        retainInstance = true
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun startRequest(
        activity: Activity,
        requestCode: Int,
        permissions: Array<String>,
        callback: PermissionRequestManager.PermissionResultCallback
    ) {
        // Returns before storing anything, so no fragment is added and the callback never fires
        // for this call.
        if (activity.isFinishing) {
            return
        }
        this.resultCallback = callback
        this.permissions = permissions
        this.requestCode = requestCode

        // The cast throws for a plain Activity; the manager creates this class only for
        // FragmentActivity hosts.
        attachFragment(activity as FragmentActivity)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A null value means this instance was attached without going through startRequest.
        val active = permissions
        if (active != null) {
            if (!requested) {
                requested = true
                // Safe to assert because startRequest assigns requestCode in the same step as
                // permissions.
                requestPermissions(active, requestCode!!)
            }
        } else {
            // There is no request to make, so the fragment removes itself.
            detachFragment()
        }
    }

    /**
     * @param permissions it will never be null
     * @param grantResults it will never be null
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Return to the result. Firstly send callback, then remove Fragment
        resultCallback?.onPermissionResult(permissions, grantResults)
        // Unregisters this proxy so that later dismissAll calls skip it.
        PermissionRequestManager.removeProxy(this)
        detachFragment()
    }

    @SuppressLint("CommitTransaction")
    private fun attachFragment(activity: FragmentActivity) {
        try {
            // Adds the fragment with container id 0, so it has no view. Exceptions are logged and
            // swallowed, leaving the request unstarted.
            activity.supportFragmentManager.beginTransaction()
                .add(0, this)
                .commitAllowingStateLoss()
        } catch (e: Exception) {
            MiniAppLogger.info("BdpPermissionProxyCompat", e)
        }
    }

    @SuppressLint("CommitTransaction")
    private fun detachFragment() {
        try {
            // Returns quietly when the fragment is not attached to an activity.
            val host = activity ?: return
            host.supportFragmentManager.beginTransaction()
                .remove(this)
                .commitAllowingStateLoss()
        } catch (e: Exception) {
            MiniAppLogger.info("BdpPermissionProxyCompat", e)
        }
    }

    /**
     * Removes the fragment without notifying the callback.
     */
    override fun dismiss() {
        detachFragment()
    }

    fun clearCache() {
        cache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
