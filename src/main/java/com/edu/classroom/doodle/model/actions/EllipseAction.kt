/*
 * Mutable ellipse action, typed ActionType_Ellipse, whose colour, width and points are set after
 * construction. The point setter, isValid and toString each ask PatchProxy first. When a patch
 * reports the call as supported, its result is used and the body below is skipped. isValid accepts
 * only a list of exactly four points.
 */
package com.edu.classroom.doodle.model.actions

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import edu.drariza.board.ActionType

class EllipseAction: BaseAction(ActionType.ActionType_Ellipse) {
    companion object {
        @JvmField
        var patchRedirect19: ChangeQuickRedirect? = null
    }

    var color: String? = null
    var width: Float = 0f
    var pointList: List<LineAction.XY> = mutableListOf()
        get() {
            return field
        }
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, patchRedirect19, false, 6113).isSupported) {
                return
            }
            field = value
        }

    override fun isValid(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect19, false, 6114)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // This is an exact match, so both three and five points give false.
        return pointList.size == 4
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect19, false, 6115)
        if (result.isSupported) {
            return result.result as String
        }
        return "EllipseAction(color=$color, width=$width, pointList=$pointList)"
    }

}
