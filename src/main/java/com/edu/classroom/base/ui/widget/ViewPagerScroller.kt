/*
 * A Scroller that runs every scroll it starts over the same fixed duration, given at construction,
 * in place of the caller's duration.
 */
package com.edu.classroom.base.ui.widget

import android.content.Context
import android.widget.Scroller
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ViewPagerScroller(context: Context, fixedDuration:Int) : Scroller(context) {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    private val fixedDuration = fixedDuration

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        if (PatchProxy.proxy(arrayOf(startX, startY, dx, dy, duration), this, patchRedirect, false, 2664).isSupported) return

        // The passed duration is ignored; for example, with fixedDuration 600, a request for 250
        // ms still takes 600 ms.
        super.startScroll(startX, startY, dx, dy, fixedDuration)
    }
}
