/*
 * Loads trial class cards into TrialCardListState, filtered by course type 901 unless the caller
 * asks for no course type. loadTrialClassList builds the request, runs it through StudentApiRx on
 * the network scheduler and passes each Async result to TrialClassListReducer. The reducer
 * replaces the cards on success, logs on failure and reports the load time, card count and the
 * request's course type. Each method first lets an installed Robust patch take over.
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
 * 体验课
 */
class TrialCardListViewModel(initialState: TrialCardListState) : BaseMvRxViewModel<TrialCardListState>(initialState) {
    fun loadTrialClassList(withoutCourseType: Boolean) {
        // The Boolean is handed to PatchProxy as a Byte: 1 for true, 0 for false.
        if (PatchProxy.proxy(
                arrayOf<Any?>((if (withoutCourseType) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                22203
            ).isSupported
        ) {
            return
        }
        val startTime = SystemClock.elapsedRealtime()
        val request = GetClassListV2Request()
        // When withoutCourseType is true, courseType keeps the request's default, and the load
        // report later reads that same default from request.courseType.
        if (!withoutCourseType) {
            request.courseType = 901
        }
        val observable =
            StudentApiRx.getClassList().invoke(request).subscribeOn(PrekScheduler.network())
        // The reducer keeps this request so the reported course type matches what was actually
        // sent.
        executeSafe(observable, TrialClassListReducer(startTime, request))
    }


    private class TrialClassListReducer(
        private val startTime: Long,
        private val request: GetClassListV2Request
    ) : Function2<TrialCardListState, Async<GetClassListV2Response>, TrialCardListState> {
        /**
         * Success replaces cardList with the response's classList. Fail keeps the old cards and
         * only logs and reports. Other Async states, such as Loading, just update
         * cardListResponse.
         */
        override fun invoke(
            state: TrialCardListState,
            trialClassListRequest: Async<GetClassListV2Response>
        ): TrialCardListState {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(state, trialClassListRequest),
                this,
                changeQuickRedirect,
                false,
                22204
            )
            if (result.isSupported) {
                return result.result as TrialCardListState
            }
            var cardList = state.cardList
            // Measured on every call but used only by the two reports below. A start at 8000 and a
            // result at 8600 give 600 ms.
            val costTime = (SystemClock.elapsedRealtime() - startTime).toInt()
            if (trialClassListRequest is Success) {
                cardList = trialClassListRequest.invoke().data.classList
                LogDelegator.i("TrialCardList", "拉取体验课课节列表成功, 卡片数量: ${cardList.size}")
                // Status 1 with null error fields marks success, and the count is the number of
                // trial cards received.
                DevCourseListLoadEventHelper.logDevCourseCourseListLoad(
                    costTime,
                    null,
                    null,
                    cardList.size,
                    1,
                    request.courseType
                )
            } else if (trialClassListRequest is Fail) {
                LogDelegator.e(
                    "TrialCardList",
                    "拉取体验课课节列表失败, error no: ${trialClassListRequest.getErrorNo()}, error msg: ${
                        trialClassListRequest.getErrorMsg()
                    }, exception: ${trialClassListRequest.error}"
                )
                // Status 0 with a null count marks failure and carries the error number and
                // message.
                DevCourseListLoadEventHelper.logDevCourseCourseListLoad(
                    costTime,
                    trialClassListRequest.getErrorNo(),
                    trialClassListRequest.getErrorMsg(),
                    null,
                    0,
                    request.courseType
                )
            }
            // cardListResponse always takes the latest Async, even when cardList is unchanged.
            return state.copy(cardList = cardList, cardListResponse = trialClassListRequest)
        }

        /**
         * Separate from the view model's redirect, and read by the reducer's invoke above.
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
