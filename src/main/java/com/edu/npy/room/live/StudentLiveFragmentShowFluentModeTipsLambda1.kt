/*
 * Runnable that detaches the given contentView from the owning fragment's classroomRootView
 * layout.
 */
package com.edu.npy.room.live

import android.view.View
import com.edu.npy.room.R
import com.edu.npy.room.ui.widget.TouchableConstraintLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class StudentLiveFragmentShowFluentModeTipsLambda1(
    private val contentView: View,
    private val titleFragment: StudentLiveTitleFragment,
    private val owner: StudentLiveFragment
) : Runnable {
    override fun run() {
        // A supported PatchProxy result means Robust handled the call, so the body is skipped.
        if (PatchProxy.proxy(
                arrayOf<Any>(), this,
                changeQuickRedirect, false, 14436
            ).isSupported
        ) {
            return
        }
        // owner.view is null before the view exists or after it is destroyed, and the lookup can
        // also yield null; either way nothing is removed.
        val parentView = owner.view?.findViewById<TouchableConstraintLayout>(R.id.classroomRootView)
        if (parentView != null) parentView.removeView(contentView)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
