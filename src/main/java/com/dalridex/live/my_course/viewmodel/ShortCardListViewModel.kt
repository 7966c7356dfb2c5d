/*
 * Loads the class list for one course with courseType fixed at 902 and writes the result into
 * ShortCardListState. fetchCourseClassList sends the request on the network scheduler. Its reducer
 * replaces cardList on success, keeps the previous list otherwise, and always stores the raw async
 * result in cardListResponse. Both outcomes are logged and reported with the elapsed time.
 */
package com.dalridex.live.my_course.viewmodel

import android.os.SystemClock
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.bytedance.npy_student_api.v2_get_class_list.Pb_NpyStudentApiGetClassListV2
import com.dalridex.live.api.StudentApiRx
import com.dalridex.live.monitor.DevCourseListLoadEventHelper
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.threadpool.PrekScheduler
import com.ss.android.ex.error.getErrorMsg
import com.ss.android.ex.error.getErrorNo
import com.ss.android.ex.ui.mvrx.core.BaseMvRxViewModel

class ShortCardListViewModel(initialState: ShortCardListState):
    BaseMvRxViewModel<ShortCardListState>(initialState) {

    companion object {
        const val TAG = "ShortCardList"
    }

    fun fetchCourseClassList(courseId: String) {
        // Read before the request is built, so the reported duration spans building, sending and
        // the reply; the Long difference is narrowed with toInt.
        val startTime = SystemClock.elapsedRealtime()

           val req = Pb_NpyStudentApiGetClassListV2.GetClassListV2Request().apply {
            this.courseId = courseId
               // Both reports read this back as req.courseType, so changing it here also changes
               // the logged courseType.
               this.courseType = 902
           }

          StudentApiRx.getClassList()
            .invoke(req)
            .subscribeOn(PrekScheduler.network())
            .executeSafe {
                // Named arguments let cardListResponse come after cardList; both fields are set in
                // the same copy, so observers see the list and its status change together.
                copy(
                    cardList = if (it is Success){
                        val classList = it()!!.data.classList
                        LogDelegator.i(
                            TAG,
                            "拉取短期课节列表成功, 卡片数量: ${classList.size}"
                        )
                        DevCourseListLoadEventHelper.logDevCourseCourseListLoad(
                            duration = (SystemClock.elapsedRealtime() - startTime).toInt(),
                            size = classList.size,
                            success = 1,
                            courseType = req.courseType
                        )
                        classList
                    } else if (it is Fail) {
                        LogDelegator.e(
                            TAG,
                            "拉取短期课节列表失败, error no: ${it.getErrorNo()}, error msg: ${it.getErrorMsg()}, exception: ${it.error}"
                        )
                        DevCourseListLoadEventHelper.logDevCourseCourseListLoad(
                            duration = (SystemClock.elapsedRealtime() - startTime).toInt(),
                            errNo = it.getErrorNo(),
                            errTips = it.getErrorMsg(),
                            success = 0,
                            courseType = req.courseType
                        )
                        // This is the state's current list, so on failure or any other non-success
                        // result the cards already shown stay.
                        cardList
                    } else cardList,
                    cardListResponse = it
                )
            }
    }



}
