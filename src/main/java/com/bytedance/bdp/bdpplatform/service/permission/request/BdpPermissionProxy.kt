/*
 * Requests Android runtime permissions through a headless platform Fragment that adds itself to
 * the given activity and removes itself once the answer arrives. The call order is fixed:
 * startRequest stores the callback, permissions and request code, then adds the fragment. onAttach
 * then fires the system request once. onRequestPermissionsResult hands the result to the callback,
 * unregisters the proxy from PermissionRequestManager and removes the fragment. dismiss removes
 * the fragment without ever calling the callback.
 */
package com.bytedance.bdp.bdpplatform.service.permission.request

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.os.Build
import android.os.Bundle
import com.tt.miniapphost.MiniAppLogger

/**
 * Permission request Bridge class based on native Fragment
 *
 */
internal class BdpPermissionProxy : Fragment(), PermissionProxy {

    /**
     * Set only by startRequest; a fragment instance that never went through startRequest keeps all
     * three as null.
     */
    private var resultCallback: PermissionRequestManager.PermissionResultCallback? = null
    private var permissions: Array<String>? = null
    private var requestCode: Int? = null
    /**
     * Guards against asking twice when the same instance is attached again.
     */
    private var requested = false

    private var cache: HashMap<Any, Any>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retained instances survive configuration changes, so the stored request and the
        // requested flag stay with the fragment.
        retainInstance = true
    }

    /**
     * Runtime permission requests exist from API 23; the annotation only silences lint and adds no
     * runtime check.
     */
    @TargetApi(Build.VERSION_CODES.M)
    override fun startRequest(
        activity: Activity,
        requestCode: Int,
        permissions: Array<String>,
        callback: PermissionRequestManager.PermissionResultCallback
    ) {
        // A finishing activity gets nothing stored and no fragment added, so the callback is never
        // called for this request.
        if (activity.isFinishing) {
            return
        }
        this.resultCallback = callback
        this.permissions = permissions
        this.requestCode = requestCode

        // Storing the fields must come first, because adding the fragment leads to onAttach, which
        // reads them.
        attachFragment(activity)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Copied to a local so the null check and the use see the same value.
        val active = permissions
        if (active != null) {
            if (!requested) {
                requested = true
                // requestCode is set together with permissions in startRequest, so it is non-null
                // whenever this branch runs.
                requestPermissions(active, requestCode!!)
            }
        } else {
            // Attached without a stored request, for example an instance the framework recreated
            // through the no-argument constructor, so it just removes itself.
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
        // After this, PermissionRequestManager.dismissAll no longer reaches this proxy.
        PermissionRequestManager.removeProxy(this)
        detachFragment()
    }

    @SuppressLint("CommitTransaction")
    private fun attachFragment(activity: Activity) {
        try {
            // Container id 0 adds the fragment with no view. commitAllowingStateLoss avoids an
            // exception if the activity state is already saved; any other failure is logged, and
            // the request then never starts.
            activity.fragmentManager.beginTransaction()
                .add(0, this)
                .commitAllowingStateLoss()
        } catch (e: Exception) {
            MiniAppLogger.info("BdpPermissionProxy", e)
        }
    }

    @SuppressLint("CommitTransaction")
    private fun detachFragment() {
        try {
            // A fragment that is not attached has no activity, so there is nothing to remove.
            val host = activity ?: return
            host.fragmentManager.beginTransaction()
                .remove(this)
                .commitAllowingStateLoss()
        } catch (e: Exception) {
            MiniAppLogger.info("BdpPermissionProxy", e)
        }
    }

    /**
     * Abandons a pending request: the fragment is removed and no result is delivered.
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
