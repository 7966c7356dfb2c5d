/*
 * Passes window insets through unchanged while forwarding their display cutout to the fragment.
 * onApplyWindowInsets returns the insets it received. It also posts setDisplayCutout to
 * classroomRootView, so the fragment gets the cutout on a later pass of the UI thread rather than
 * during this insets dispatch.
 */
package com.edu.npy.room.live

import android.view.View
import android.view.WindowInsets
import com.edu.npy.room.ui.widget.TouchableConstraintLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.edu.npy.room.R

class MonitorLiveFragmentInitCutoff1(private val fragment: MonitorLiveFragment) :
        View.OnApplyWindowInsetsListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * When PatchProxy supports the call, its insets are returned and no cutout is posted.
     */
    override fun onApplyWindowInsets(v: View?, insets: WindowInsets?): WindowInsets? {
        val patchProxyResult = PatchProxy.proxy(arrayOf(v, insets), this, changeQuickRedirect, false, 14219)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as WindowInsets?
        }
        fragment.requireView().findViewById<TouchableConstraintLayout>(R.id.classroomRootView).post(object : Runnable {

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun run() {
                val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 14220)
                if (patchProxyResult.isSupported) {
                    return
                }
                // insets is captured from the enclosing call. Its cutout is read when the runnable
                // runs, not when it was posted.
                fragment.setDisplayCutout(insets!!.displayCutout)
            }
        })
        return insets
    }
}
