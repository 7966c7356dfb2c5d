/*
 * Maps an Evaluation's numeric status to strings: begin, continue or again for 2, 3 or 4 and empty
 * otherwise, and committed only for 4.
 */
package com.dalridex.live.evaluation.status

import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon

fun Pb_NpyApiCommon.Evaluation.getBtnStatus(): String =
    when(this.status){
        2 -> "begin"
        3 -> "continue"
        4 -> "again"
        else -> ""
    }

fun Pb_NpyApiCommon.Evaluation.getEvalStatus(): String =
    if(this.status == 4) "committed"
    else "uncommitted"
