/*
 * Declares the entry points that open the AI recorded course screens, as a service looked up at
 * runtime. Each method takes a Context plus the ids the target screen needs.
 */
package com.dalridex.live.ai_record_api

import android.content.Context
import com.bytedance.news.common.service.manager.IService

interface AiRecordApi : IService {
   fun launchAiHome(context: Context)
   fun launchAiRecordCourseList(context: Context, courseType: Int)
   fun launchAiLessonList(context: Context, courseType: Int, courseId: String, courseName: String)
   fun launchAiResult(context: Context, id: String)
   /**
    * The callback is optional and defaults to null, so callers may skip the launch result.
    */
   fun launchAiClassModule(
      context: Context,
      courseId: String,
      lessonId: String,
      courseType: Int,
      enterFrom: String,
      callBack: LaunchCallback? = null
   )

   fun launchStudyReport(context: Context, courseId: String, lessonId: String, enterFrom: String)
   fun launchAiClassModuleForTest(context: Context, url: String)
   fun launchRecordCourse(context: Context, courseName: String, courseId: String, courseType: Int)
}
