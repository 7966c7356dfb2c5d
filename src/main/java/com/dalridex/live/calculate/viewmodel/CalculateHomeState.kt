/*
 * Immutable MvRx state for the calculate home screen, replaced by a new copy on each change. All
 * three positions start at -1, before anything is chosen. The checkpoint list request starts as
 * Uninitialized, and the items, background config and scenes start empty or default.
 */
package com.dalridex.live.calculate.viewmodel

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.bytedance.npy_student_api.v1_get_checkpoint_list.Pb_NpyStudentApiGetCheckpointListV1.BackgroundConfig
import com.bytedance.npy_student_api.v1_get_checkpoint_list.Pb_NpyStudentApiGetCheckpointListV1.GetCheckpointListV1Response

data class CalculateHomeState(
    /** 当前组件位置 */
    val currentPos: Int = -1,
    /** 当前副本位置 */
    val currentScenePos: Int = -1,
    /** 当前选中的副本位置 */
    val selectedScenePos: Int = -1,
    val walk: Boolean = false,
    val response: Async<GetCheckpointListV1Response> = Uninitialized,

    /**当前道具列表*/
    val curItemList: List<CalculateHomeItemData> = emptyList(),
    val curConfig: BackgroundConfig = BackgroundConfig(),
    val sceneList:List<CalculateHomeScene> = listOf()
) : MvRxState
