/*
 * Gives the default ClassVideoSetting: each call builds a new one with the no-argument
 * constructor, unless the hook in patchRedirect claims the call first.
 */
package com.edu.classroom.base.settings

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DefaultClassroomClassVideoSettings {
    fun getDefault(): ClassVideoSetting {
        val redirectTarget = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 2020)
        if (redirectTarget.isSupported) {
            return redirectTarget.result as ClassVideoSetting
        }
        return ClassVideoSetting()
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
