/*
 * Supplies default ClassroomCoursewareSettings: a new instance from the no-argument constructor on
 * every call, unless the patchRedirect hook takes the call and returns its own.
 */
package com.edu.classroom.base.settings

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DefaultClassroomCoursewareSettings {
    fun getDefault(): ClassroomCoursewareSettings {
        val redirectTarget = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 2021)
        if (redirectTarget.isSupported) {
            return redirectTarget.result as ClassroomCoursewareSettings
        }
        return ClassroomCoursewareSettings()
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
