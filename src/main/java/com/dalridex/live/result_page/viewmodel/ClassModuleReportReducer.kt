/*
 * Turns each stage of the class-module report request into a new ClassModuleReportState;
 * ClassModuleReportViewModel passes it to executeSafe as the reducer.
 */
package com.dalridex.live.result_page.viewmodel

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.bytedance.npy_student_api.v1_get_class_module_report.Pb_NpyStudentApiGetClassModuleReportV1.GetClassModuleReportV1Response

/**
 * On success takes the buttons, reward count and homework report from the response;
 * otherwise only the response is replaced.
 */
object ClassModuleReportReducer : (ClassModuleReportState, Async<GetClassModuleReportV1Response>) -> ClassModuleReportState {
    override fun invoke(
        state: ClassModuleReportState,
        async: Async<GetClassModuleReportV1Response>
    ): ClassModuleReportState {
        // On Success the first button goes left and the second goes right, and getOrNull gives
        // null for a missing entry, so a one-button list leaves rightButton null; on Loading or
        // Fail the fields from an earlier success stay as they were.
        return when(async){
            is Success -> state.copy(
                response = async,
                leftButton = async()!!.data.buttonList.getOrNull(0),
                rightButton = async()!!.data.buttonList.getOrNull(1),
                rewardCount = async()!!.data.rewardCountBalance,
                homeworkReport = async()!!.data.homeworkReport
            )
            else -> state.copy(
                response = async
            )
        }
    }
}
