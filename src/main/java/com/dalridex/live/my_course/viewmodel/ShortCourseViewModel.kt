/*
 * Fetches the user's short course list into ShortCourseState and provides two analytics helpers
 * for the same screen. loadShortCourseList runs the request on the network scheduler. Through the
 * reducer it updates cardList only on success while always recording the async result.
 * reportFetchResult turns each outcome into one unit-list load event. logEnterTab fires an
 * enter-tab event every time a load starts, and reportSubjectSelected is called separately to log
 * a chosen subject.
 */
package com.dalridex.live.my_course.viewmodel

import android.os.SystemClock
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.bytedance.npy_student_api.v1_get_short_course_list.Pb_NpyStudentApiGetUserShortCourseListV1
import com.dalridex.live.api.StudentApiRx
import com.dalridex.live.monitor.DevCourseListLoadEventHelper
import com.dalridex.live.monitor.EnterMyCourseLessonEventHelper
import com.dalridex.live.monitor.EnterMyCourseTabEventHelper
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.threadpool.PrekScheduler
import com.ss.android.ex.error.getErrorMsg
import com.ss.android.ex.error.getErrorNo
import com.ss.android.ex.ui.mvrx.core.BaseMvRxViewModel

class ShortCourseViewModel(initialState: ShortCourseState)
: BaseMvRxViewModel<ShortCourseState>(initialState) {

    companion object {
        const val TAG = "ShortCourse"
    }

    fun loadShortCourseList() {
        val request = Pb_NpyStudentApiGetUserShortCourseListV1.GetShortCourseListV1Request()
        // Captured after the request object is built, so the reported duration measures only the
        // call and its reply.
        val startTime = SystemClock.elapsedRealtime()
        StudentApiRx.getShortCourseList()
                .invoke(request)
                .subscribeOn(PrekScheduler.network())
                .executeSafe {
                    copy(
                            cardListResponse = it,
                            cardList = if (it is Success) {
                                val cardList = it()!!.data.courseList
                                LogDelegator.i(
                                        TAG,
                                        "拉取短期单元卡片成功, 卡片数量: ${cardList.size}"
                                )
                                // Success passes status 1 and no error fields, so errNo and
                                // errTips are sent as null.
                                reportFetchResult(startTime, 902, 1)
                                cardList
                            } else if (it is Fail) {
                                LogDelegator.e(
                                        TAG,
                                        "拉取短期单元卡片失败, error no: ${it.getErrorNo()}, error msg: ${it.getErrorMsg()}, exception: ${it.error}"
                                )
                                // Failure passes status 0 with the error number and message taken
                                // from the Fail.
                                reportFetchResult(startTime, 902, 0, it.getErrorNo(), it.getErrorMsg())
                                cardList
                            } else {
                                cardList
                            }
                    )
                }
        // Runs right after the request is subscribed, without waiting for the reply, so every
        // reload logs another tab entry even if the fetch fails.
        logEnterTab()
    }

    private fun logEnterTab() {
        EnterMyCourseTabEventHelper.logEnterMyCourseTab(
                "",
                "short_term"
        )
    }

    /**
     * Unlike the other list view models, this reports through logDevCourseUnitListLoad and passes
     * the course type as type.
     */
    private fun reportFetchResult(
            startTime: Long,
            courseType: Int,
            status: Int,
            errorNo: Int? = null,
            errorMsg: String? = null,
            count: Int? = null
    ) {
        // Measured when the reducer runs; a start of 5000 ms and a reply at 5300 ms gives 300.
        val totalDuration = (SystemClock.elapsedRealtime() - startTime).toInt()
        // Neither call passes count, so size is sent as null.
        DevCourseListLoadEventHelper.logDevCourseUnitListLoad(
                duration = totalDuration,
                errNo = errorNo,
                errTips = errorMsg,
                size = count,
                success = status,
                type = courseType
        )
    }

    /**
     * This is independent of loading: it only logs the selected subject name under the same
     * short_term label that logEnterTab uses.
     */
    fun reportSubjectSelected(subjectName: String) {
        EnterMyCourseLessonEventHelper.logEnterMyCourseLesson(
                "",
                subjectName,
                "short_term"
        )
    }
}
