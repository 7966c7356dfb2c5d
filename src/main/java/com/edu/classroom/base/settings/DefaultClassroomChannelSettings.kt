/*
 * Returns a default ChannelSetting: a fresh no-argument instance per call, or whatever the
 * patchRedirect hook returns when it takes the call.
 */
package com.edu.classroom.base.settings

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DefaultClassroomChannelSettings {
    fun getDefault(): ChannelSetting {
        val redirectTarget = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 2019)
        if (redirectTarget.isSupported) {
            return redirectTarget.result as ChannelSetting
        }
        return ChannelSetting()
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
