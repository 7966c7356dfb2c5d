/*
 * Supplies a default BoardSetting: a new instance from its no-argument constructor on each call,
 * unless the hook in patchRedirect returns one first.
 */
package com.edu.classroom.base.settings

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DefaultClassroomBoardSettings {
    fun getDefault(): BoardSetting {
        val redirectTarget = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 2017)
        if (redirectTarget.isSupported) {
            return redirectTarget.result as BoardSetting
        }
        return BoardSetting()
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
