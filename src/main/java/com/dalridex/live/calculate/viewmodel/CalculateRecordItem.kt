/*
 * One row of the record list: a day header carrying a timestamp and its label, or a content row
 * holding up to two summaries.
 */
package com.dalridex.live.calculate.viewmodel

import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon

data class CalculateRecordItem(
    val isHeader: Boolean = false,
    val createTime: Long = 0,
    val createTimeDesc: String = "",
    val first: Pb_NpyApiCommon.CheckpointInteractionSummary? = null,
    val second: Pb_NpyApiCommon.CheckpointInteractionSummary? = null
)
