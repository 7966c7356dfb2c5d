/*
 * Forwards every MyCourseApi call unchanged to an implementation fetched from the service manager.
 * Callers can then use one singleton instead of looking the service up themselves.
 */
package com.dalridex.live.my_course_api

import android.content.Context

object MyCourseDelegate : MyCourseApi {
    /**
     * Resolved once, when the object is first initialized; if getService returns null, the !!
     * makes that initialization fail, so the first call into MyCourseDelegate throws.
     */
    private val delegate: MyCourseApi =
        com.bytedance.news.common.service.manager.ext.ServiceManagerExt.getService(MyCourseApi::class)!!

    override fun launchMyCourse(context: Context) {
        delegate.launchMyCourse(context)
    }

    override fun launchTestCourse(context: Context) {
        delegate.launchTestCourse(context)
    }

    /**
     * No default here, yet calls through MyCourseDelegate still get enterFrom = 2 because the
     * interface default is inherited.
     */
    override fun launchTrialCourse(context: Context, enterFrom: Int) {
        delegate.launchTrialCourse(context, enterFrom)
    }

    override fun launchShortCourse(context: Context, courseId: String, title: String) {
        delegate.launchShortCourse(context, courseId, title)
    }

    override fun launchSystemCourse(
        context: Context,
        courseId: String,
        unitKey: String,
        title: String
    ) {
        delegate.launchSystemCourse(context, courseId, unitKey, title)
    }

    override fun launchMakeupCourse(context: Context) {
        delegate.launchMakeupCourse(context)
    }


}
