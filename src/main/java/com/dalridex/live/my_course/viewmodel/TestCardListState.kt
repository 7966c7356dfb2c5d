/*
 * MvRx screen state holding test class summary cards next to the async result of the version two
 * class list request.
 */
package com.dalridex.live.my_course.viewmodel

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon
import com.bytedance.npy_student_api.v2_get_class_list.Pb_NpyStudentApiGetClassListV2

/**
 * Defaults give an empty card list and an Uninitialized request.
 */
data class TestCardListState(
        val cardList: List<Pb_NpyApiCommon.ClassSummaryStructV2> = listOf(),
        val cardListResponse: Async<Pb_NpyStudentApiGetClassListV2.GetClassListV2Response> = Uninitialized
) : MvRxState
