/*
 * Records vote events under the "vote" logger tag. Each method passes one fixed event name and the
 * caller's optional Bundle to the inherited i method. Callers choose the event by calling the
 * matching method, and put any extra fields in the Bundle.
 */
package com.edu.com.edu.classroom.npy.vote.ui.log

import android.os.Bundle
import com.edu.room.base.feedback.ClassroomLogger

object VoteLogger : ClassroomLogger("vote") {

    fun logOpen(extra: Bundle?) {
        i("npy_vote_open", extra)
    }

    fun logEnd(extra: Bundle?) {
        i("npy_vote_end", extra)
    }

    fun logClose(extra: Bundle?) {
        i("npy_vote_close", extra)
    }

    fun logSubmitRepeat(extra: Bundle?) {
        i("npy_vote_submit_repeat", extra)
    }

    fun logSubmit(extra: Bundle?) {
        i("npy_vote_submit", extra)
    }

    fun logSubmitSuccess(extra: Bundle?) {
        i("npy_vote_submit_success", extra)
    }

    fun logSubmitError(extra: Bundle?) {
        i("npy_vote_submit_error", extra)
    }

    fun logGetRecord(extra: Bundle?) {
        i("npy_vote_get_record", extra)
    }

    fun logGetRecordSuccess(extra: Bundle?) {
        i("npy_vote_get_record_success", extra)
    }

    fun logGetRecordError(extra: Bundle?) {
        i("npy_vote_get_record_error", extra)
    }

}
