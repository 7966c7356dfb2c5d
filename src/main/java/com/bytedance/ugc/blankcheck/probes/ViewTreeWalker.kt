/*
 * Walks a ViewGroup for the mapping pass: it records the group's background over the clipped
 * parent rect, then hands each visible child back to ViewMapper.traverse with the child's absolute
 * origin and a clip narrowed to the overlap. A non-group returns false and stays unmatched here.
 */
package com.bytedance.ugc.blankcheck.probes

import android.view.View
import android.view.ViewGroup
import com.bytedance.ugc.blankcheck.MapInfo
import com.bytedance.ugc.blankcheck.ViewMapper
import com.bytedance.ugc.blankcheck.core.MapRule

internal object ViewTreeWalker : MapRule() {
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
        if (view is ViewGroup) {
            // A skipped group still returns true, so it counts as handled and none of its children
            // are visited.
            if (MapRule.shouldSkip(view)) return true
            // 这里处理background的影响，没有遍历所有父亲，可能有误差
            mapInfo.addRegion(parentLeft, parentTop, parentRight, parentBottom, MapRule.level(view.background))

            val count = view.childCount
            for (index in 0 until count) {
                val child = view.getChildAt(index) ?: continue
                // Absolute origin is parent origin plus layout offset, minus scroll, plus
                // truncated translation: 100 + 20 − 10 + 5.7→5 gives 115.
                val left = viewLeft + child.left - view.scrollX + child.translationX.toInt()
                val top = viewTop + child.top - view.scrollY + child.translationY.toInt()
                val right = viewLeft + child.right - view.scrollX + child.translationX.toInt()
                val bottom = viewTop + child.bottom - view.scrollY + child.translationY.toInt()
                // Children wholly outside the clip rect are dropped first, then zero-size or
                // inverted ones.
                if (left >= parentRight || top >= parentBottom ||
                    right <= parentLeft || bottom <= parentTop
                ) continue
                if (left >= right || top >= bottom) continue

                ViewMapper.traverse(
                    mapInfo, child, left, top,
                    Math.max(parentLeft, left), Math.max(parentTop, top),
                    Math.min(parentRight, right), Math.min(parentBottom, bottom), prevRule
                )
            }
            return true
        }
        return false
    }
}
