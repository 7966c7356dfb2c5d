package com.dalridex.live.evaluation.viewmodel

import com.bytedance.npy_student_api.v2_submit_evaluation_photo.Pb_NpyStudentApiSubmitEvaluationPhotoV2.SubmitEvaluationPhotoV2Request
import com.dalridex.live.api.submitEvaluationPhoto
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.threadpool.PrekScheduler
import com.ss.android.ex.ui.mvrx.core.BaseMvRxViewModel

/**
 * The paper evaluation's photo step: hands the answer sheet's photo in for the evaluation.
 */
internal class TakePhotoViewModel(initState: TakePhotoState) : BaseMvRxViewModel<TakePhotoState>(initState) {

    companion object {
        private const val LOG_TAG = "TakePhotoWithPPH"
    }

    fun submitPhoto(evaluationId: String, evaluationType: Int, photoUri: String) {
        LogDelegator.i(LOG_TAG, "submitEvaluationPhoto $evaluationId")
        val request = SubmitEvaluationPhotoV2Request().apply {
            this.evaluationId = evaluationId
            this.evaluationType = evaluationType
            this.photoUri = photoUri
        }
        val api = submitEvaluationPhoto(request).subscribeOn(PrekScheduler.io())
        executeSafe(api) { copy(submitPhotoResponse = it, evaluationId = evaluationId, evaluationType = evaluationType) }
    }
}
