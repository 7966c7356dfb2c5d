/*
 * Supplies a default CardSetting, built fresh by its no-argument constructor on every call, unless
 * the patchRedirect hook answers the call first.
 */
package com.edu.classroom.base.settings

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DefaultClassroomCardSetting {
    fun getDefault(): CardSetting {
        val redirectTarget = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 2018)
        if (redirectTarget.isSupported) {
            return redirectTarget.result as CardSetting
        }
        return CardSetting()
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
