/*
 * Fetches one class module from the student API and opens the screen that fits it: an extra video
 * list, a pre-study page or video, or an exercise web page. Each of the three public methods
 * builds a request with the class ID and its own module type, notes the time just before sending,
 * and subscribes on the network scheduler. On a usable reply it launches a screen and reports true
 * through the optional callback. On a server error code or a thrown error it shows a toast,
 * reports false and logs a failed load. All load timing and event logging goes through
 * reportCourseResLoad.
 */
package com.dalridex.live.class_module

import android.content.Context
import android.os.SystemClock
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.npy_student_api.v1_get_class_module.Pb_NpyStudentApiGetClassModuleV1
import com.dalridex.live.api.StudentApiRx
import com.dalridex.live.biz_api.prestudy_api.PreStudyApiDelegate
import com.dalridex.live.class_module.exercise.ExerciseWebViewActivity
import com.dalridex.live.class_module.model.ResourceInfo
import com.dalridex.live.class_module.video.ClassModuleVideoActivity
import com.dalridex.live.class_module_api.ClassModuleApi
import com.dalridex.live.class_module_api.ClassModuleCallback
import com.dalridex.live.monitor.DevHomepageListEventHelper
import com.dalridex.live.monitor.EnterPreviewEventHelper
import com.dalridex.live.ui.ToastHelper
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.threadpool.PrekScheduler
import io.reactivex.functions.Consumer
import org.json.JSONObject

/**
 * Implements ClassModuleApi and holds no per-call state, so each launch call stands on its own.
 */
class ClassModulePlugin: ClassModuleApi {
    companion object {
        /**
         * Log tag shared by every message from this plugin.
         */
        const val TAG = "ClassModule"
    }

    /**
     * 请求拓展视频数据
     */
    override fun launchExpandVideo(context: Context, classId: String, enterFrom: String, level: String, courseType: Int, callback: ClassModuleCallback?) {
        // Asks for module type 903, and passes the same value to the video screen and to the load
        // event as its type.
        val request = Pb_NpyStudentApiGetClassModuleV1.GetClassModuleV1Request()
        request.classId = classId
        request.moduleType = 903

        // elapsedRealtime is monotonic, so the measured cost is not thrown off if the wall clock
        // changes during the request.
        val start = SystemClock.elapsedRealtime()
        // The call runs on the network scheduler. The first consumer handles any reply, and the
        // second handles an error raised by the call itself.
        StudentApiRx.getClassModule().invoke(request)
            .subscribeOn(PrekScheduler.network())
            .subscribe(Consumer { response ->
                if (response.errNo == 0) {
                    LogDelegator.e(TAG, "拉取拓展视频数据成功")
                    // A zero errNo with no data or no moduleInfo falls through both lets, so the
                    // caller gets no callback and no load event is logged.
                    response.data?.let {
                        val moduleInfo = it.moduleInfo
                        moduleInfo?.let {
                            // Opens the video screen with toWhere "expand", passing resIdx through
                            // as the server sent it.
                            ClassModuleVideoActivity.launch(context = context,
                                classId = classId,
                                enterFrom = enterFrom,
                                level = level,
                                resType = moduleInfo.resType,
                                resUri = moduleInfo.resUri,
                                doStatus = moduleInfo.doStatus,
                                moduleType = 903,
                                resourceList = ArrayList(moduleInfo.resList.map {
                                    // Each server resource becomes a ResourceInfo in the same
                                    // order, and the results are copied into an ArrayList for the
                                    // screen.
                                    ResourceInfo(it.resUri, it.resName, it.resType)
                                }),
                                toWhere = "expand",
                                resIdx = moduleInfo.resIdx)

                            // The callback hears of success only after the screen launch has been
                            // requested.
                            callback?.onResult(true)

                            // Success event: success is 1 and the module's resType is sent, while
                            // errNo and errTips stay null.
                            reportCourseResLoad(start, classId, 1,
                                enterFrom, courseType, request.moduleType, moduleInfo.resType)
                        }

                    }
                } else {
                    LogDelegator.e(TAG, "拉取拓展视频数据失败, errNo:${response.errNo}, errTips: ${response.errTips}")
                    // The last argument is true only when the device has no network.
                    ToastHelper.show(context, context.getString(R.string.get_class_module_error), !NetworkUtils.isNetworkAvailable(context))
                    callback?.onResult(false)
                    // Server-side failure: the reply's errNo and errTips go into the event, and
                    // resType stays null.
                    reportCourseResLoad(start, classId, 0, enterFrom, courseType,
                        request.moduleType, errNo = response.errNo, errTips = response.errTips
                    )
                }
            }, Consumer { e ->
                LogDelegator.e(TAG, "拉取拓展视频数据失败, err msg : ${e.message}")
                ToastHelper.show(context, context.getString(R.string.get_class_module_error), !NetworkUtils.isNetworkAvailable(context))
                callback?.onResult(false)

                // A thrown error has no server code, so -1 marks it and errTips is left null.
                reportCourseResLoad(start, classId, 0, enterFrom, courseType,
                    request.moduleType, errNo = -1
                )
            })
    }

    /**
     * 请求预习数据
     */
    override fun launchPreStudy(
        context: Context,
        classId: String,
        enterFrom: String,
        level: String,
        endTime: Long,
        isLimited: Boolean,
        courseType: Int,
        callback: ClassModuleCallback?
    ) {
        val request = Pb_NpyStudentApiGetClassModuleV1.GetClassModuleV1Request()
        request.classId = classId
        // Module type 902. The video branch below passes the same value to the screen.
        request.moduleType = 902

        val start = SystemClock.elapsedRealtime()
        StudentApiRx.getClassModule().invoke(request)
            .subscribeOn(PrekScheduler.network())
            .subscribe(Consumer { response ->
                if (response.errNo == 0) {
                    LogDelegator.e(TAG, "拉取预习数据成功")
                    response.data?.let {
                        val moduleInfo = it.moduleInfo
                        moduleInfo?.let {
                            // resType picks the screen: 1 goes to the pre-study delegate, and 2 or
                            // 4 go to the video screen. Any other value opens nothing, yet the
                            // callback below still reports true.
                            when (it.resType) {
                                1 -> {
                                    PreStudyApiDelegate.launchPreStudy(
                                        context,
                                        moduleInfo.resUri,
                                        classId,
                                        moduleInfo.moduleId,
                                        moduleInfo.moduleType,
                                        moduleInfo.doStatus,
                                        enterFrom,
                                        endTime,
                                        isLimited
                                    )
                                }
                                2,
                                4 -> {
                                    // duration is the number of seconds left until endTime,
                                    // truncated toward zero. With endTime 90,500 ms after now it
                                    // is 90, and once endTime has passed it is negative.
                                    // preview_type is "yes" when isLimited is set.
                                    EnterPreviewEventHelper.logEnterPreview(classId = classId,
                                        duration = ((endTime - System.currentTimeMillis()) / 1000).toInt(),
                                        enterFrom = enterFrom,
                                        params = JSONObject().put("preview_type", if (isLimited) "yes" else "no"))

                                    ClassModuleVideoActivity.launch(context = context,
                                        classId = classId,
                                        enterFrom = enterFrom,
                                        level = level,
                                        resType = moduleInfo.resType,
                                        resUri = moduleInfo.resUri,
                                        doStatus = moduleInfo.doStatus,
                                        moduleType = 902,
                                        resourceList = ArrayList(moduleInfo.resList.map {
                                            ResourceInfo(it.resUri, it.resName, it.resType)
                                        }),
                                        toWhere = "preview",
                                        resIdx = moduleInfo.resIdx)
                                }
                            }

                            // Reached for every non-null moduleInfo, whichever branch of the when
                            // ran.
                            callback?.onResult(true)
                        }
                    }
                } else {
                    LogDelegator.e(TAG, "拉取预习数据失败, errNo:${response.errNo}, errTips: ${response.errTips}")
                    ToastHelper.show(context, context.getString(R.string.get_class_module_error), !NetworkUtils.isNetworkAvailable(context))
                    callback?.onResult(false)

                    reportCourseResLoad(start, classId, 0, enterFrom, courseType,
                        request.moduleType, errNo = response.errNo, errTips = response.errTips
                    )
                }
            }, Consumer { e ->
                LogDelegator.e(TAG, "拉取预习数据失败, err msg : ${e.message}")
                ToastHelper.show(context, context.getString(R.string.get_class_module_error), !NetworkUtils.isNetworkAvailable(context))
                callback?.onResult(false)

                reportCourseResLoad(start, classId, 0, enterFrom, courseType,
                    request.moduleType, errNo = -1
                )
            })
    }

    /**
     * 请求练习数据
     */
    override fun launchExercise(context: Context, classId: String, enterFrom: String, courseType: Int, callback: ClassModuleCallback?) {
        val request = Pb_NpyStudentApiGetClassModuleV1.GetClassModuleV1Request()
        request.classId = classId
        // Module type 904. The exercise page gets the module's own moduleType from the reply
        // rather than this constant.
        request.moduleType = 904

        val start = SystemClock.elapsedRealtime()
        StudentApiRx.getClassModule().invoke(request)
            .subscribeOn(PrekScheduler.network())
            .subscribe(Consumer { response ->
                if (response.errNo == 0) {
                    LogDelegator.e(TAG, "拉取练习数据成功")
                    response.data?.let {
                        val moduleInfo = it.moduleInfo
                        moduleInfo?.let {
                            val url = moduleInfo.resUri
                            val moduleId = moduleInfo.moduleId
                            // The exercise page loads resUri as its URL and also receives
                            // moduleId, moduleType, doStatus and enterFrom.
                            ExerciseWebViewActivity.openExercise(context, url, classId, moduleId,
                                moduleInfo.moduleType, moduleInfo.doStatus, enterFrom)

                            callback?.onResult(true)

                            reportCourseResLoad(start, classId, 1,
                                enterFrom, courseType, request.moduleType, moduleInfo.resType)
                        }
                    }
                } else {
                    LogDelegator.e(TAG, "拉取练习数据失败, errNo:${response.errNo}, errTips: ${response.errTips}")
                    ToastHelper.show(context, context.getString(R.string.get_class_module_error), !NetworkUtils.isNetworkAvailable(context))
                    callback?.onResult(false)

                    reportCourseResLoad(start, classId, 0, enterFrom, courseType,
                        request.moduleType, errNo = response.errNo, errTips = response.errTips
                    )
                }
            }, Consumer { e ->
                LogDelegator.e(TAG, "拉取练习数据失败, err msg : ${e.message}")
                ToastHelper.show(context, context.getString(R.string.get_class_module_error), !NetworkUtils.isNetworkAvailable(context))
                callback?.onResult(false)

                reportCourseResLoad(start, classId, 0, enterFrom, courseType,
                    request.moduleType, errNo = -1
                )
            })
    }

    /**
     * success: 1 成功, 0 失败
     */
    private fun reportCourseResLoad(start: Long, classId:String, success: Int, sourcePage:String,
                                    courseType: Int, type: Int,
                                    resType: Int? = null, errNo: Int? = null, errTips: String? = null) {
        // Elapsed milliseconds since start, narrowed to Int for the event. For example, a start of
        // 10,000 and a current reading of 10,850 give 850.
        val costTime = (SystemClock.elapsedRealtime() - start).toInt()
        // enterFrom is sent as source_page inside params. The null defaults leave resType unset on
        // failures and errNo and errTips unset on successes.
        DevHomepageListEventHelper.logDevHomepageCourseResLoad(
            classId = classId, courseType = courseType, duration = costTime, type = type, params = JSONObject().put("source_page", sourcePage), success = success,
            errNo = errNo, errTips = errTips, resType = resType
        )
    }
}
