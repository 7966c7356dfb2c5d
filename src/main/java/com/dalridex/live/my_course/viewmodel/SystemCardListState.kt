/*
 * MvRx screen state holding a list of class summary cards next to the async result of the unit
 * class list request.
 */
package com.dalridex.live.my_course.viewmodel

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon
import com.bytedance.npy_student_api.v2_get_unit_class_list.Pb_NpyStudentApiGetUnitClassListV2

/**
 * Defaults mean the request has not started and no cards are shown.
 */
data class SystemCardListState(
        val cardList: List<Pb_NpyApiCommon.ClassSummaryStructV2> = listOf(),
        val cardListResponse: Async<Pb_NpyStudentApiGetUnitClassListV2.GetUnitClassListV2Response> = Uninitialized
) : MvRxState
