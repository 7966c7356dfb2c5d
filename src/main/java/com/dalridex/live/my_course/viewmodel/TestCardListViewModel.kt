/*
 * Loads the class cards for course type 907 and stores them in TestCardListState.
 * loadTestClassList sends a GetClassListV2Request through StudentApiRx on the network scheduler
 * and passes each Async result to ClassListReducer. The reducer keeps the request so its load
 * event reports the same course type along with the time taken and the card count. A supported
 * PatchProxy call short-circuits each method.
 */
package com.dalridex.live.my_course.viewmodel

import android.os.SystemClock
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.bytedance.npy_student_api.v2_get_class_list.Pb_NpyStudentApiGetClassListV2
import com.bytedance.npy_student_api.v2_get_class_list.Pb_NpyStudentApiGetClassListV2.GetClassListV2Request
import com.bytedance.npy_student_api.v2_get_class_list.Pb_NpyStudentApiGetClassListV2.GetClassListV2Response
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dalridex.live.api.StudentApiRx
import com.dalridex.live.monitor.DevCourseListLoadEventHelper
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.threadpool.PrekScheduler
import com.ss.android.ex.error.getErrorMsg
import com.ss.android.ex.error.getErrorNo
import com.ss.android.ex.ui.mvrx.core.BaseMvRxViewModel

/**
 * 测评课
 */
class TestCardListViewModel(initialState: TestCardListState) : BaseMvRxViewModel<TestCardListState>(initialState) {
    fun loadTestClassList() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 22196).isSupported) {
            return
        }
        // Read before the request is sent, and the reducer subtracts it to get the load time.
        val startTime = SystemClock.elapsedRealtime()
        val columnListRequest = GetClassListV2Request()
        columnListRequest.courseType = 907
        val observable =
            StudentApiRx.getClassList().invoke(columnListRequest).subscribeOn(PrekScheduler.network())
        // The reducer receives the request only to read courseType back for the report.
        executeSafe(observable, ClassListReducer(startTime, columnListRequest))
    }

    private class ClassListReducer(
        private val startTime: Long,
        private val request: GetClassListV2Request
    ) : Function2<TestCardListState, Async<GetClassListV2Response>, TestCardListState> {
        /**
         * Success replaces cardList with the response's classList. Fail logs and reports but keeps
         * the old cards. Any other Async state only updates cardListResponse.
         */
        override fun invoke(
            state: TestCardListState,
            columnListRequest: Async<GetClassListV2Response>
        ): TestCardListState {
            val result: PatchProxyResult =
                PatchProxy.proxy(arrayOf<Any?>(state, columnListRequest), this, changeQuickRedirect, false, 22197)
            if (result.isSupported) {
                return result.result as TestCardListState
            }
            var cardList = state.cardList
            // Computed on every call, including Loading, but used only in the Success and Fail
            // reports. A start at 5000 and a result at 5420 give 420 ms.
            val costTime = (SystemClock.elapsedRealtime() - startTime).toInt()
            if (columnListRequest is Success) {
                cardList = columnListRequest.invoke().data.classList
                LogDelegator.i("TestCardList", "拉取测评课课节列表成功, 卡片数量: ${cardList.size}")
                // Status 1 with null error fields marks success, and the count is the number of
                // class cards received.
                DevCourseListLoadEventHelper.logDevCourseCourseListLoad(
                    costTime,
                    null,
                    null,
                    cardList.size,
                    1,
                    request.courseType
                )
            } else if (columnListRequest is Fail) {
                LogDelegator.e(
                    "TestCardList",
                    "拉取测评课课节列表失败, error no: ${columnListRequest.getErrorNo()}, error msg: ${
                        columnListRequest.getErrorMsg()
                    }, exception: ${columnListRequest.error}"
                )
                // Status 0 with a null count marks failure and carries the error number and
                // message.
                DevCourseListLoadEventHelper.logDevCourseCourseListLoad(
                    costTime,
                    columnListRequest.getErrorNo(),
                    columnListRequest.getErrorMsg(),
                    null,
                    0,
                    request.courseType
                )
            }
            // cardListResponse always holds the latest Async, so the screen can tell loading and
            // failure apart from loaded data.
            return state.copy(cardList = cardList, cardListResponse = columnListRequest)
        }

        /**
         * This redirect is separate from the view model's, and the reducer's invoke reads this
         * one.
         */
        companion object {
            // Robust 热修复的方法重定向
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        // Robust 热修复的方法重定向
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
