/*
 * Runnable that removes contentView from the owning StudentLiveFragment's classroomRootView
 * layout.
 */
package com.edu.npy.room.live

import android.view.View
import com.edu.npy.room.R
import com.edu.npy.room.ui.widget.TouchableConstraintLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class StudentLiveFragmentShowHelpTipsLambda1(
    private val contentView: View,
    private val owner: StudentLiveFragment
) : Runnable {
    override fun run() {
        // Returns early when Robust's PatchProxy reports the call as supported.
        if (PatchProxy.proxy(
                arrayOf<Any>(), this,
                changeQuickRedirect, false, 14437
            ).isSupported
        ) {
            return
        }
        val parentView = owner.view?.findViewById<TouchableConstraintLayout>(R.id.classroomRootView)
        // ViewGroup.removeView has no effect for a view that is not a child, so running this a
        // second time changes nothing.
        if (parentView != null) parentView.removeView(contentView)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
