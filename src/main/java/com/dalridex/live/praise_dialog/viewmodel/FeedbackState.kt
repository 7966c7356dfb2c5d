/*
 * Holds the immutable feedback screen state. The defaults of Uninitialized and zero let it be
 * built with no arguments before any submission or typing.
 */
package com.dalridex.live.praise_dialog.viewmodel

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.bytedance.npy_student_api.v1_misc_feedback.Pb_NpyStudentApiMiscSubmitFeedbackV1

data class FeedbackState(
        val submitFeedbackRequest: Async<Pb_NpyStudentApiMiscSubmitFeedbackV1.MiscSubmitFeedbackV1Response> = Uninitialized,
        val inputLength: Int = 0
): MvRxState
