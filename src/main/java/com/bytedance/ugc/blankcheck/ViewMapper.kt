package com.bytedance.ugc.blankcheck

import android.view.View
import com.bytedance.ugc.blankcheck.core.MapRule
import com.bytedance.ugc.blankcheck.probes.ImageViewProbe
import com.bytedance.ugc.blankcheck.probes.ProgressBarProbe
import com.bytedance.ugc.blankcheck.probes.TextViewProbe
import com.bytedance.ugc.blankcheck.probes.ViewProbe
import com.bytedance.ugc.blankcheck.probes.ViewStubProbe
import com.bytedance.ugc.blankcheck.probes.ViewTreeWalker
import com.bytedance.ugc.blankcheck.probes.ViewTypeRule

// Walks a view tree through the rules, the first rule that matches a view handles it.
object ViewMapper {
    private val rules: List<MapRule> = listOf(
        ViewTypeRule, ViewStubProbe, TextViewProbe, ImageViewProbe, ProgressBarProbe, ViewProbe, ViewTreeWalker
    )

    // The map of what the laid-out view draws over its own bounds.
    @JvmStatic
    fun map(view: View): MapInfo {
        val mapInfo = MapInfo(view.width, view.height)
        traverse(mapInfo, view, 0, 0, 0, 0, view.width, view.height, null)
        return mapInfo
    }

    fun traverse(
        mapInfo: MapInfo,
        view: View,
        viewLeft: Int,
        viewTop: Int,
        parentLeft: Int,
        parentTop: Int,
        parentRight: Int,
        parentBottom: Int,
        prevRule: MapRule?
    ) {
        for (rule in rules) {
            if (rule.matches(mapInfo, view, viewLeft, viewTop, parentLeft, parentTop, parentRight, parentBottom, prevRule)) {
                return
            }
        }
    }
}
