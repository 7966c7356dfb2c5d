/*
 * Holds state for a common result page: the Async unique-data response, the record-module or
 * class-module finish data, two study buttons and star counts.
 */
package com.dalridex.live.result_page.viewmodel

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon.FinishClassModuleData
import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon.FinishRecordModuleData
import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon.StudyButton
import com.bytedance.npy_student_api.v1_misc_get_common_unique_data.Pb_NpyStudentApiMiscGetCommonUniqueDataV1.GetCommonUniqueDataV1Response

/**
 * The two star counts are non-null and default to 0, unlike the nullable rewardCount in
 * ClassModuleReportState; the module data and both buttons stay null until a copy sets them.
 */
data class CommonResultState (
    val resultResponse: Async<GetCommonUniqueDataV1Response> = Uninitialized,
    val finishRecordModuleData: FinishRecordModuleData? = null,
    val finishClassModuleData: FinishClassModuleData? = null,
    val leftButton: StudyButton? = null,
    val rightButton: StudyButton? = null,
    val gainStarCount: Long = 0,
    val balanceStarCount: Long = 0
) : MvRxState
