/*
 * MvRx state for taking and submitting an evaluation photo, holding the CameraX ImageCapture use
 * case, the Async submission result, and the evaluation id and type. Defaults of null,
 * Uninitialized, empty and zero allow construction with no arguments.
 */
package com.dalridex.live.evaluation.viewmodel

import androidx.camera.core.ImageCapture
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.bytedance.npy_student_api.v2_submit_evaluation_photo.Pb_NpyStudentApiSubmitEvaluationPhotoV2
import com.meituan.robust.ChangeQuickRedirect

data class TakePhotoState(
    val imageCapture: ImageCapture? = null,
    val submitPhotoResponse: Async<Pb_NpyStudentApiSubmitEvaluationPhotoV2.SubmitEvaluationPhotoV2Response> = Uninitialized,
    val evaluationId: String = "",
    val evaluationType: Int = 0
) : MvRxState {

    companion object {
        /**
         * As a lateinit, it must be assigned before it is first read.
         */
        @JvmStatic
        lateinit var changeQuickRedirect: ChangeQuickRedirect
    }
}
