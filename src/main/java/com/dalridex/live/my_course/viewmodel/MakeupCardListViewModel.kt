/*
 * Fetches one class list from the student API with a fixed group filter and folds the outcome into
 * MakeupCardListState. loadMakeupClassList builds the request and runs it on the network
 * scheduler. Its reducer always stores the raw async result in cardListResponse but replaces
 * cardList only on success. Each success or failure is logged and reported with the elapsed time
 * since the call began.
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

class MakeupCardListViewModel(
        initialState: MakeupCardListState
) : BaseMvRxViewModel<MakeupCardListState>(initialState) {

    companion object {
        const val TAG = "MakeupCardList"
    }

    fun loadMakeupClassList() {
        // Taken before the request is built, so the reported duration covers the whole round trip;
        // a start of 10000 ms and a reducer run at 10420 ms reports 420.
        val startTime = SystemClock.elapsedRealtime()
        val req = Pb_NpyStudentApiGetClassListV2.GetClassListV2Request().apply {
            // Both reports read this back from req.groupStatus, so the logged courseType always
            // matches the value that was sent.
            groupStatus = 5
        }
        StudentApiRx.getClassList()
                .invoke(req)
                .subscribeOn(PrekScheduler.network())
                .executeSafe {
                    // Runs with the current state as receiver and the async result as it;
                    // cardListResponse takes the new result whatever its kind.
                    copy(
                            cardListResponse = it,
                            cardList = if (it is Success) {
                                // This local shadows the state's cardList only inside the success
                                // branch.
                                val cardList = it()!!.data.classList
                                LogDelegator.i(
                                        TAG,
                                        "拉取补课课节列表成功, 卡片数量: ${cardList.size}"
                                )
                                DevCourseListLoadEventHelper.logDevCourseCourseListLoad(
                                        duration = (SystemClock.elapsedRealtime() - startTime).toInt(),
                                        size = cardList.size,
                                        success = 1,
                                        courseType = req.groupStatus
                                )
                                cardList
                            } else if (it is Fail) {
                                LogDelegator.e(
                                        TAG,
                                        "拉取补课课节列表失败, error no: ${it.getErrorNo()}, error msg: ${it.getErrorMsg()}, exception: ${it.error}"
                                )
                                DevCourseListLoadEventHelper.logDevCourseCourseListLoad(
                                        duration = (SystemClock.elapsedRealtime() - startTime).toInt(),
                                        errNo = it.getErrorNo(),
                                        errTips = it.getErrorMsg(),
                                        success = 0,
                                        courseType = req.groupStatus
                                )
                                // Here cardList is the state's existing list, so a failed fetch
                                // keeps whatever cards were already shown.
                                cardList
                            } else {
                                // A result that is neither Success nor Fail leaves the list
                                // untouched.
                                cardList
                            }
                    )
                }
    }
}
