/*
 * Supplies a CourseWareLiveFragment as a no-argument function. Each invoke first offers the call
 * to PatchProxy and returns its result when supported. Otherwise it returns whatever
 * CourseWareLiveFragment.create() gives.
 */
package com.edu.npy.room.live

import com.edu.classroom.npy.courseware_ui.fragment.CourseWareLiveFragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

class MonitorLiveFragmentCourseWareLiveFragment2 : Lambda<CourseWareLiveFragment>(0), (() -> CourseWareLiveFragment) {

    /**
     * Starts as null and is passed to PatchProxy on every invoke.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(): CourseWareLiveFragment {
        val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 14206)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as CourseWareLiveFragment
        }
        return CourseWareLiveFragment.create()
    }
}
