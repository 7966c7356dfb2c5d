/*
 * A RecyclerView whose own touch handling, such as scrolling by drag, can be switched off through
 * touchable.
 */
package com.edu.classroom.base.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TouchControlRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Defaults to false, so the list ignores touches it would handle itself until this is enabled.
     */
    var touchable = false

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        val result = PatchProxy.proxy(arrayOf(e), this, patchRedirect, false, 2668)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return if (touchable) {
            super.onTouchEvent(e)
        } else {
            false
        }
    }
}
