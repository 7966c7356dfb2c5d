/*
 * Extends ViewPager so touch interception cannot crash the pager. onInterceptTouchEvent first asks
 * PatchProxy for a replacement result and otherwise defers to ViewPager, reporting no interception
 * if the base class throws IllegalArgumentException.
 */
package com.dalridex.live.picturebrowser_impl.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class HackyViewPager
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) :
        ViewPager(context, attrs) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        var patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf(ev), this as Any, changeQuickRedirect, false, 22380)
        // When the proxy reports support, its result is cast to Boolean and returned, and
        // ViewPager's own logic never runs.
        if (patchResult.isSupported) {
            return patchResult.result as Boolean
        }
        // An IllegalArgumentException from the base class is swallowed and the event is not intercepted.
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            false
        }
    }
}
