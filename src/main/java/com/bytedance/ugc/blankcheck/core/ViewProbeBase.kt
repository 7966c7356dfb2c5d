package com.bytedance.ugc.blankcheck.core

import android.view.View
import com.bytedance.ugc.blankcheck.MapInfo

// A rule for one kind of view: the view's visible rect gets the level the probe gives it.
abstract class ViewProbeBase<T : View> : MapRule() {
    abstract fun level(view: T): Int

    abstract fun asView(view: View): T?

    override fun matches(
        mapInfo: MapInfo,
        view: View,
        viewLeft: Int,
        viewTop: Int,
        parentLeft: Int,
        parentTop: Int,
        parentRight: Int,
        parentBottom: Int,
        prevRule: MapRule?
    ): Boolean {
        val typed = asView(view) ?: return false
        if (shouldSkip(view)) return true
        mapInfo.addRegion(parentLeft, parentTop, parentRight, parentBottom, level(typed))
        return true
    }
}
