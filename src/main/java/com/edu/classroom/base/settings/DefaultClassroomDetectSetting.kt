/*
 * Gives the default DeviceDetectSetting: a new no-argument instance on every call, unless the hook
 * held in patchRedirect takes the call first.
 */
package com.edu.classroom.base.settings

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DefaultClassroomDetectSetting {
    fun getDefault(): DeviceDetectSetting {
        val redirectTarget = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 2022)
        if (redirectTarget.isSupported) {
            return redirectTarget.result as DeviceDetectSetting
        }
        return DeviceDetectSetting()
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
