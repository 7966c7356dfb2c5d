/*
 * Gives the text-answer feature one named method per logging point. Each method passes a fixed
 * event key to the i method inherited from a ClassroomLogger built with the tag "textanswer". The
 * three edit-screen calls send the key alone. Submit, answer fetches, live review changes, and the
 * live and playback state steps also hand on a nullable Bundle unchanged.
 */
package com.edu.npy.answer.ui.log

import android.os.Bundle
import com.edu.room.base.feedback.ClassroomLogger

object NpyTextAnswerLog : ClassroomLogger("textanswer") {

    fun logEditEnter() {
        i("npy_clicker_edit_enter")
    }

    fun logEditExit() {
        i("npy_clicker_edit_exit")
    }

    fun logEditDestroy() {
        i("npy_clicker_edit_destroy")
    }

    fun logDataSubmit(bundle: Bundle?) {
        i("npy_clicker_data_submit", bundle)
    }

    fun logGetMyAnswer(bundle: Bundle?) {
        i("npy_clicker_get_my_answer", bundle)
    }

    fun logGetReviewAnswer(bundle: Bundle?) {
        i("npy_clicker_get_review_answer", bundle)
    }

    fun logLiveFsm(bundle: Bundle?) {
        i("npy_clicker_live_fsm", bundle)
    }

    fun logLiveReviewOutput(bundle: Bundle?) {
        i("npy_clicker_live_review_output", bundle)
    }

    fun logLiveReviewRemove(bundle: Bundle?) {
        i("npy_clicker_live_review_remove", bundle)
    }

    fun logLiveReviewUpdate(bundle: Bundle?) {
        i("npy_clicker_live_review_update", bundle)
    }

    fun logPlaybackFsm(bundle: Bundle?) {
        i("npy_clicker_playback_fsm", bundle)
    }

    fun logPlaybackState(bundle: Bundle?) {
        i("npy_clicker_playback_state", bundle)
    }
}
