/*
 * Immutable MvRx state holding the async schedule-card-list response (initially Uninitialized),
 * the schedule cards (initially empty), an index starting at 0 and a trial-success flag starting
 * false.
 */
package com.dalridex.live.homepage.viewmodel

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon.ScheduleCardV2
import com.bytedance.npy_student_api.v3_get_schedule_card_list.Pb_NpyStudentApiGetScheduleCardListV3.GetScheduleCardListV3Response

data class HomepageCardListState(
        val getCardResponse: Async<GetScheduleCardListV3Response> = Uninitialized,
        val dataList: List<ScheduleCardV2> = emptyList(),
        val showIndex: Int = 0,
        val getTrialSuccess: Boolean = false,
): MvRxState
