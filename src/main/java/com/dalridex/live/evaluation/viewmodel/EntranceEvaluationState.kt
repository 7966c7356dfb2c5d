package com.dalridex.live.evaluation.viewmodel

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon
import com.bytedance.npy_student_api.v2_get_evaluation_list.Pb_NpyStudentApiGetEvaluationListV2.GetEvaluationListV2Response

/**
 * The entrance evaluations: the list, the card in focus now (kept across reloads) and the one
 * the server marks as focus.
 */
data class EntranceEvaluationState(
    val async: Async<GetEvaluationListV2Response> = Uninitialized,
    val evaluationList: List<Pb_NpyApiCommon.Evaluation>? = null,
    val curFocusIndex: Int? = null,
    val newFocusIndex: Int? = null
) : MvRxState
