/*
 * Declares the course-launching entry points, each taking an Android Context, which callers obtain
 * through the service manager, as MyCourseDelegate does.
 */
package com.dalridex.live.my_course_api

import android.content.Context
import com.bytedance.news.common.service.manager.IService

interface MyCourseApi : IService {

    fun launchMyCourse(context: Context)
    fun launchTestCourse(context: Context)
    /**
     * enterFrom defaults to 2 when omitted; implementations inherit this default because Kotlin
     * overrides cannot redeclare it.
     */
    fun launchTrialCourse(context: Context, enterFrom: Int = 2)
    fun launchShortCourse(context: Context, courseId: String, title: String)
    fun launchSystemCourse(
        context: Context,
        courseId: String,
        unitKey: String,
        title: String
    )

    fun launchMakeupCourse(context: Context)

}
