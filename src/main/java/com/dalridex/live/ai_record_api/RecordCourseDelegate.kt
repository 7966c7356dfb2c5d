/*
 * Exposes `AiRecordApi` as a singleton object that forwards every call unchanged to the registered
 * service implementation. Callers can then invoke launches directly without looking the service up
 * themselves.
 */
package com.dalridex.live.ai_record_api

import android.content.Context
import com.bytedance.news.common.service.manager.ext.getService

object RecordCourseDelegate : AiRecordApi {
   /**
    * Resolved once, when the object is first accessed. The `!!` throws at that point if no
    * implementation is registered, and every later call then fails too.
    */
   private val delegate = getService(AiRecordApi::class)!!
   override fun launchAiHome(context: Context) {
      delegate.launchAiHome(context)
   }

   override fun launchAiRecordCourseList(context: Context, courseType: Int) {
      delegate.launchAiRecordCourseList(context, courseType)
   }

   override fun launchAiLessonList(
      context: Context,
      courseType: Int,
      courseId: String,
      courseName: String
   ) {
      delegate.launchAiLessonList(context, courseType, courseId, courseName)
   }

   override fun launchAiResult(context: Context, id: String) {
      delegate.launchAiResult(context, id)
   }

   /**
    * An override cannot redeclare a default value, so callers through this object still get the
    * interface's default of null. The parameter name differs from the interface's `callBack`,
    * which matters for named arguments.
    */
   override fun launchAiClassModule(
      context: Context,
      courseId: String,
      lessonId: String,
      courseType: Int,
      enterFrom: String,
      callback: LaunchCallback?
   ) {
      delegate.launchAiClassModule(context, courseId, lessonId, courseType, enterFrom, callback)
   }

   override fun launchStudyReport(
      context: Context,
      courseId: String,
      lessonId: String,
      enterFrom: String
   ) {
      delegate.launchStudyReport(context, courseId, lessonId, enterFrom)
   }

   override fun launchAiClassModuleForTest(context: Context, url: String) {
      delegate.launchAiClassModuleForTest(context, url)
   }

   override fun launchRecordCourse(
      context: Context,
      courseName: String,
      courseId: String,
      courseType: Int
   ) {
      delegate.launchRecordCourse(context, courseName, courseId, courseType)
   }
}
