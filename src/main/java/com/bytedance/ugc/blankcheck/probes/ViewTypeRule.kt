/*
 * Matches any view implementing MapInfo.Marker without touching the map or recursing; all
 * coordinate arguments and prevRule are ignored, so true only means the type check passed.
 */
package com.bytedance.ugc.blankcheck.probes

import android.view.View
import com.bytedance.ugc.blankcheck.MapInfo
import com.bytedance.ugc.blankcheck.core.MapRule

// 判断基础类型
internal object ViewTypeRule : MapRule() {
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
        return view is MapInfo.Marker
    }
}
