/*
 * Immutable MvRx state for a subject evaluation screen, where each Async field tracks one request:
 * the evaluation list or the level list. The other fields hold the list data, a report URL, the
 * selected level and a FocusHelper. Every field has a default, so a state can be built with no
 * arguments and changed through copy().
 */
package com.dalridex.live.evaluation.viewmodel

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.bytedance.npy_student_api.v1_get_evaluation_list.Pb_NpyStudentApiGetEvaluationListV1
import com.bytedance.npy_student_api.v1_get_level_list.Pb_NpyStudentApiGetLevelListV1
import com.meituan.robust.ChangeQuickRedirect

data class SubjectEvaluationState(
    val subjectEvaluationRequest: Async<Pb_NpyStudentApiGetEvaluationListV1.GetEvaluationListV1Response> = Uninitialized,
    val levelListRequest: Async<Pb_NpyStudentApiGetLevelListV1.GetLevelListV1Response> = Uninitialized,
    val subjectEvaluationListData: Pb_NpyStudentApiGetEvaluationListV1.EvaluationListData? = null,
    val levelList: List<Pb_NpyStudentApiGetLevelListV1.LevelInfo>? = null,
    val reportUrl: String? = null,
    val selectedLevel: Pb_NpyStudentApiGetLevelListV1.LevelInfo? = null,
    val focusHelper: FocusHelper? = null
) : MvRxState {

    companion object {
        /**
         * Exposed as a static field to Java; reading it before it is assigned throws
         * UninitializedPropertyAccessException.
         */
        @JvmStatic
        lateinit var changeQuickRedirect: ChangeQuickRedirect
    }
}
