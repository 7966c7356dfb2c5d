package com.dalridex.live.class_module.viewmodel

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.bytedance.npy_student_api.v1_finish_class_module.Pb_NpyStudentApiFinishClassModuleV1
import com.dalridex.live.class_module.model.ResourceInfo

/**
 * The videos of a class module (pre-study 902 or extension 903), the one selected, and the finish
 * request whose result page is found under uniqueDataKey.
 */
data class ClassModuleVideoState(
    val resList: List<ResourceInfo> = emptyList(),
    val selectedIndex: Int = 0,
    val finishClassModuleResponse: Async<Pb_NpyStudentApiFinishClassModuleV1.FinishClassModuleV1Response> = Uninitialized,
    val uniqueDataKey: String = ""
) : MvRxState
