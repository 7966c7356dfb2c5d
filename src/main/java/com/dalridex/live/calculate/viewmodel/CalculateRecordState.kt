/*
 * Immutable MvRx state for a paged list of interaction records. It starts with beginTime 0,
 * isFirstPage true and hasMore false. The interaction list request starts as Uninitialized, and
 * the record list starts empty.
 */
package com.dalridex.live.calculate.viewmodel

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.bytedance.npy_student_api.v1_get_checkpoint_interaction_list.Pb_NpyStudentApiGetCheckpointInteractionListV1.GetCheckpointInteractionListV1Response

data class CalculateRecordState(
    /**当前加载起始点*/
    val beginTime: Long = 0,
    val isFirstPage:Boolean = true,
    /**是否还有更多数据*/
    val hasMore:Boolean = false,
    val response:Async<GetCheckpointInteractionListV1Response> = Uninitialized,
    val list:List<CalculateRecordItem> = emptyList()
) : MvRxState
