/*
 * Forwards each permission request result this fragment receives to a caller-set function, after
 * the base Fragment handling runs.
 */
package com.ss.android.common.app.permission.callback

import androidx.fragment.app.Fragment

/**
 * 权限请求 协助 Fragment
 *
 */
class AssistV4Fragment : Fragment() {

    /**
     * Must be assigned before any result arrives, because reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var permissionCallback: (requestCode: Int, permissions: Array<out String>, grantResults: IntArray) -> Unit

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionCallback(requestCode, permissions, grantResults)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
