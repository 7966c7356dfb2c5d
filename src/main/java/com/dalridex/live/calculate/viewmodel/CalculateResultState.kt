/*
 * Immutable MvRx screen state for a checkpoint result: it holds the async checkpoint interaction
 * detail response, two list forms of the interaction details, the answer count and share settings,
 * and changes only through copies of the data class.
 */
package com.dalridex.live.calculate.viewmodel

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon
import com.bytedance.npy_student_api.v1_get_checkpoint_interaction_detail.Pb_NpyStudentApiGetCheckpointInteractionDetailV1

/**
 * Every property has a default, so the no-argument constructor gives the starting state: the
 * request is Uninitialized, both lists are empty, the detail fields are null, answerCount is 0,
 * and enableShare and guideShare are true.
 */
data class CalculateResultState(
    val getCheckPointInteractionDetailRequest: Async<Pb_NpyStudentApiGetCheckpointInteractionDetailV1.GetCheckpointInteractionDetailV1Response> = Uninitialized,
    val interactionDetailDoubleList: List<ItemContentGroupData> = listOf(),
    val interactionDetailSingleList:List<ItemContentData> = listOf(),
    val checkpointResultData: Pb_NpyStudentApiGetCheckpointInteractionDetailV1.GetCheckpointInteractionDetailData? = null,
    val interactionDetailData: Pb_NpyApiCommon.CheckpointInteraction? = null,
    val answerCount:Int = 0,
    val enableShare:Boolean = true,
    val guideShare:Boolean = true,
    val qrCodeUrl:String = ""
): MvRxState{

}
