/*
 * Passes the display cutout from each window-insets dispatch to the fragment and returns the
 * insets unchanged.
 */
package com.edu.npy.room.live

import android.view.View
import android.view.WindowInsets
import com.edu.npy.room.R
import com.edu.npy.room.ui.widget.TouchableConstraintLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class StudentLiveFragmentInitCutoff1(private val fragment: StudentLiveFragment) :
    View.OnApplyWindowInsetsListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        // patch method
        val patch = PatchProxy.proxy(
            arrayOf<Any>(view, insets),
            this,
            changeQuickRedirect,
            false,
            14395
        )
        if (patch.isSupported) return patch.result as WindowInsets
        // The cutout is handed over in a post to the classroom root view, so it runs on a later
        // main-thread pass rather than inside the dispatch. Because requireView is called during
        // the dispatch itself, it throws if the fragment has no view at that moment.
        fragment.requireView().findViewById<TouchableConstraintLayout>(R.id.classroomRootView)
            .post {
                // patch method
                if (PatchProxy.proxy(
                        arrayOf(), this, changeQuickRedirect, false, 14396
                    ).isSupported
                ) return@post

                fragment.setDisplayCutout(insets.displayCutout)
            }
        return insets
    }
}
