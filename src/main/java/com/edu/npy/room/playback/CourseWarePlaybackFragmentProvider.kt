/*
 * Supplies a new CourseWarePlaybackFragment through a no-argument function object, so the provider
 * can be passed wherever a () -> CourseWarePlaybackFragment factory is expected.
 */
package com.edu.npy.room.playback

import com.edu.classroom.npy.courseware_ui.fragment.CourseWarePlaybackFragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object CourseWarePlaybackFragmentProvider : () -> CourseWarePlaybackFragment {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    override fun invoke(): CourseWarePlaybackFragment = getCourseWarePlaybackFragment()

    fun getCourseWarePlaybackFragment(): CourseWarePlaybackFragment {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            patchRedirect,
            false,
            15803
        )
        // If PatchProxy reports the call as supported, its result is cast and returned. Otherwise
        // every call builds a separate instance through newInstance, and nothing is cached.
        if (result.isSupported) {
            return result.result as CourseWarePlaybackFragment
        }
        return CourseWarePlaybackFragment.newInstance()
    }
}
