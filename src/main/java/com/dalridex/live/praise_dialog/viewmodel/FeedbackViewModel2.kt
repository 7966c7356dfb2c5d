/*
 * Drives the feedback screen state. submit sends the text to the feedback endpoint on the network
 * scheduler and stores each resulting Async in submitFeedbackRequest, while setInputLength records
 * the text length. Every change goes through copy, so the state stays immutable.
 */
package com.dalridex.live.praise_dialog.viewmodel

import com.airbnb.mvrx.Loading
import com.bytedance.npy_student_api.v1_misc_feedback.Pb_NpyStudentApiMiscSubmitFeedbackV1
import com.dalridex.live.api.SUBMIT_FEEDBACK_RX_JAVA
import com.dallaren.android.threadpool.PrekScheduler
import com.ss.android.ex.ui.mvrx.core.BaseMvRxViewModel

class FeedbackViewModel2(initialState: FeedbackState): BaseMvRxViewModel<FeedbackState>(initialState = initialState) {

    fun submit(content: String) {
        withState {
            // Skip while a submission is already in flight
            if (it.submitFeedbackRequest is Loading) {
                return@withState
            }
            val req = Pb_NpyStudentApiMiscSubmitFeedbackV1.MiscSubmitFeedbackV1Request().apply {
                this.content = content
            }
            val observable = SUBMIT_FEEDBACK_RX_JAVA(req)
                    .subscribeOn(PrekScheduler.network())
            // The reducer copies each Async value it receives into the state, so the Loading check
            // above takes effect only once a Loading value has been stored.
            executeSafe(observable) {
                copy(submitFeedbackRequest = it)
            }
        }
    }

    fun setInputLength(inputLength: Int) {
        setState {
            copy(inputLength = inputLength)
        }
    }
}
