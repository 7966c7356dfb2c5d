/*
 * Forwards confirmed single taps and double taps from a DraggableLayout's GestureDetector to that
 * layout's TabListener. The listener is read at each event, so one set later still receives them.
 */
package com.edu.classroom.base.ui.widget

import android.view.GestureDetector
import android.view.MotionEvent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DraggableLayoutGestureListener(layout: DraggableLayout) : GestureDetector.SimpleOnGestureListener() {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    private val layout = layout

    override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
        val result = PatchProxy.proxy(arrayOf(e), this, patchRedirect, false, 2625)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Returns true even when no listener is set, which marks the tap as handled for the
        // detector.
        DraggableLayout.getTabListener(layout)?.onSingleTapConfirmed(e)
        return true
    }

    override fun onDoubleTap(e: MotionEvent?): Boolean {
        val result = PatchProxy.proxy(arrayOf(e), this, patchRedirect, false, 2626)
        if (result.isSupported) {
            return result.result as Boolean
        }
        DraggableLayout.getTabListener(layout)?.onDoubleTap(e)
        return true
    }
}
