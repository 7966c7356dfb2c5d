/*
 * Implements the AiRecordApi entry points by forwarding each call to a target screen. Most methods
 * start an activity directly. launchStudyReport builds a report URL from the network base URL, and
 * launchAiResult opens the common result page with the RECORD class type. launchAiClassModule is
 * the asynchronous path: it sends a record-module request on the io scheduler and passes the
 * result to ModuleLoadCallback, or any error to ModuleLoadErrorCallback. Both show feedback where
 * needed and report success or failure through the optional LaunchCallback.
 */
package com.dalridex.live.ai_record

import android.annotation.SuppressLint
import android.content.Context
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.npy_student_api.v1_get_record_lesson_module.Pb_NpyStudentApiGetRecordModuleV1
import com.bytedance.router.SmartRouter
import com.dalridex.live.ai_record.activity.AiClassModuleWebActivity
import com.dalridex.live.ai_record.activity.AiHomeActivity
import com.dalridex.live.ai_record.activity.AiLessonListActivity
import com.dalridex.live.ai_record.activity.AiRecordCourseListActivity
import com.dalridex.live.ai_record.activity.AiRecordVideoActivity
import com.dalridex.live.ai_record.activity.AiStudyReportActivity
import com.dalridex.live.ai_record_api.AiRecordApi
import com.dalridex.live.ai_record_api.LaunchCallback
import com.dalridex.live.api.StudentApiRx
import com.dalridex.live.components.network.NetworkConst
import com.dalridex.live.result_page_api.ClassType
import com.dalridex.live.result_page_api.ResultPageDelegate
import com.dalridex.live.ui.ToastHelper
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.threadpool.PrekScheduler
import io.reactivex.functions.Consumer

class AiRecordPlugin : AiRecordApi {

  /**
   * Error consumer for the module request. The value is cast to Throwable, so it expects the
   * stream's error signal. It shows a toast whose third argument is true when no network is
   * available, then reports false.
   */
  class ModuleLoadErrorCallback(private val context: Context  , private val callback: LaunchCallback?) : Consumer<Any>{
    override fun accept(e: Any?) {

      LogDelegator.e(TAG, "拉取ai课环节数据失败, err msg : ${(e as Throwable).message}")
      ToastHelper.showToast(context, context.getString(R.string.get_ai_class_module_error), !NetworkUtils.isNetworkAvailable(context))
      callback?.onResult(false)
    }
  }

  /**
   * Success consumer that carries the request's course, lesson, module type and entry source, so
   * they can be passed to the module web page along with the response's names and status.
   */
  class ModuleLoadCallback(private val context: Context , private val courseId: String, private val lessonId: String,
                           private val moduleType: Int, private val enterFrom: String, private val callback: LaunchCallback?)
    : Consumer<Any> {
    override fun accept(r: Any?) {
      val response = r as Pb_NpyStudentApiGetRecordModuleV1.GetRecordModuleV1Response
      // errNo 0 means success; any other value is logged with errTips, shown as a toast and
      // reported as false.
      if (response.errNo == 0) {
        LogDelegator.e(TAG, "拉取ai课环节数据成功")
        // When data or moduleInfo is null, no page opens, but the callback still receives true.
        response.data?.moduleInfo?.also {
          AiClassModuleWebActivity.launchModuleWebPage(context, it.resUri, courseId, lessonId, moduleType,
                  it.doStatus, response.data.courseName, response.data.lessonName, enterFrom)
        }

        callback?.onResult(true)
      } else {
        LogDelegator.e(TAG, "拉取ai课环节数据失败, errNo:${response.errNo}, errTips: ${response.errTips}")
        ToastHelper.showToast(context, context.getString(R.string.get_ai_class_module_error), !NetworkUtils.isNetworkAvailable(context))
        callback?.onResult(false)
      }

    }
  }

  override fun launchRecordCourse(context: Context, courseName: String, courseId: String, courseType: Int) {
    AiRecordVideoActivity.start(context, courseName, courseId, courseType)
  }

  override fun launchAiRecordCourseList(context: Context, courseType: Int) {
    AiRecordCourseListActivity.start(context, courseType)
  }

  override fun launchAiLessonList(context: Context, courseType: Int, courseId: String, courseName: String) {
    AiLessonListActivity.start(context, courseId, courseType, courseName)
  }

  override fun launchStudyReport(
          context: Context,
          courseId: String,
          lessonId: String,
          enterFrom: String
  ) {
    // Values are inserted as given; for example, courseId "c1", lessonId "l2" and enterFrom "home"
    // give base + "/student/mobile/ai-report?course_id=c1&lesson_id=l2&enter_from=home".
    AiStudyReportActivity.openReport(context, "${NetworkConst.getBaseUrl()}/student/mobile/ai-report?" +
            "course_id=$courseId&lesson_id=$lessonId&enter_from=$enterFrom")
  }

  override fun launchAiHome(context: Context) {
    AiHomeActivity.launchAiHome(context)
  }

  override fun launchAiResult(context: Context, id: String) {
    ResultPageDelegate.launchCommonResultPage(context, id, "", classType = ClassType.RECORD)
  }

  @SuppressLint("CheckResult")
  override fun launchAiClassModule(context: Context, courseId: String, lessonId: String, moduleType: Int , enterFrom: String ,  callback: LaunchCallback?){
    val request = Pb_NpyStudentApiGetRecordModuleV1.GetRecordModuleV1Request()
    request.courseId = courseId
    request.lessonId = lessonId
    request.moduleType = moduleType
    // The subscription result is not kept (hence the CheckResult suppression), so it cannot be
    // disposed from here. Only subscribeOn is applied, so the consumers run on the thread that
    // emits.
    StudentApiRx.getRecordModule().invoke(request)
            .subscribeOn(PrekScheduler.io())
            .subscribe(ModuleLoadCallback(context , courseId , lessonId , moduleType, enterFrom , callback) , ModuleLoadErrorCallback(context , callback))
  }

  override fun launchAiClassModuleForTest(context: Context , url: String) {
    // Opens the module page by route with the given URL directly, without making the module
    // request.
    SmartRouter.buildRoute(context, "//ai_record/activity_ai_class_module_page").withParam("key_url", url).open()
  }

  companion object {

    /**
     * Log tag shared by both nested callbacks.
     */
    const val TAG = "AiRecord"
  }
}
