/*
 * Loads the lessons of one unit within a course and writes them into SystemCardListState.
 * fetchUnitClassList sends courseId and unitKey on the network scheduler. The reducer takes
 * lessonList on success, keeps the previous list otherwise, and always stores the async result in
 * cardListResponse. Each outcome is logged and reported with courseType 903 and the elapsed time.
 */
package com.dalridex.live.my_course.viewmodel

import android.os.SystemClock
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.bytedance.npy_student_api.v2_get_unit_class_list.Pb_NpyStudentApiGetUnitClassListV2
import com.dalridex.live.api.StudentApiRx
import com.dalridex.live.monitor.DevCourseListLoadEventHelper
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.threadpool.PrekScheduler
import com.ss.android.ex.error.getErrorMsg
import com.ss.android.ex.error.getErrorNo
import com.ss.android.ex.ui.mvrx.core.BaseMvRxViewModel

class SystemCardListViewModel(initialState: SystemCardListState):
    BaseMvRxViewModel<SystemCardListState>(initialState) {

    companion object {
        const val TAG = "SystemCardList"
    }

    fun fetchUnitClassList(courseId: String, unitKey: String) {
        val req = Pb_NpyStudentApiGetUnitClassListV2.GetUnitClassListV2Request()
        // Taken before the request fields are filled in, so the reported duration covers the whole
        // call.
        val startTime = SystemClock.elapsedRealtime()

            req.courseId = courseId
            req.unitKey = unitKey

        StudentApiRx.getUnitClassList()
            .invoke(req)
            .subscribeOn(PrekScheduler.network())
            .executeSafe {
                // Runs for each async result, with the current state as receiver.
                copy(
                    cardList = if(it is Success){
                        // The response carries lessons in lessonList, not in classList as the
                        // other list calls do.
                        val cardList = it()!!.data.lessonList
                        LogDelegator.i(
                            TAG,
                            "拉取系统课节列表成功, 卡片数量: ${cardList.size}"
                        )
                        // courseType is a literal here rather than read from the request, so any
                        // change must be made in both reports.
                        DevCourseListLoadEventHelper.logDevCourseCourseListLoad(
                            duration = (SystemClock.elapsedRealtime() - startTime).toInt(),
                            size = cardList.size,
                            success = 1,
                            courseType = 903
                        )
                        cardList
                    } else if (it is Fail) {
                        LogDelegator.e(
                            TAG,
                            "拉取系统课节列表失败, error no: ${it.getErrorNo()}, error msg: ${it.getErrorMsg()}, exception: ${it.error}"
                        )
                        DevCourseListLoadEventHelper.logDevCourseCourseListLoad(
                            duration = (SystemClock.elapsedRealtime() - startTime).toInt(),
                            errNo = it.getErrorNo(),
                            errTips = it.getErrorMsg(),
                            success = 0,
                            courseType = 903
                        )
                        // This is the state's current list, so a failed fetch leaves previously
                        // loaded lessons on screen.
                        cardList
                    } else cardList,
                    cardListResponse = it
                )
            }
    }
}
