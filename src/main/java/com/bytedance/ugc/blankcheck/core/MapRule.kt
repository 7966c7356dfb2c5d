package com.bytedance.ugc.blankcheck.core

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import com.bytedance.ugc.blankcheck.MapInfo

// One rule of the blank check: it either handles a view (returns true, having put what the view
// draws into the MapInfo) or leaves it to the next rule.
abstract class MapRule {
    abstract fun matches(
        mapInfo: MapInfo,
        view: View,
        viewLeft: Int,
        viewTop: Int,
        parentLeft: Int,
        parentTop: Int,
        parentRight: Int,
        parentBottom: Int,
        prevRule: MapRule?
    ): Boolean

    companion object {
        // 0: the drawable draws nothing (none, or a fully transparent colour); 1: it draws.
        @JvmStatic
        fun level(drawable: Drawable?): Int {
            if (drawable == null) return 0
            if (drawable is ColorDrawable && drawable.alpha == 0) return 0
            return 1
        }

        // A view that is not shown (gone, invisible or fully transparent) draws nothing.
        @JvmStatic
        fun shouldSkip(view: View): Boolean {
            return view.visibility != View.VISIBLE || view.alpha <= 0f
        }
    }
}
