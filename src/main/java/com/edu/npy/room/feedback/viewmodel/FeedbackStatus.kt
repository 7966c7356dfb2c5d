package com.edu.npy.room.feedback.viewmodel

/**
 * Stages of the class feedback screen, as the Int values of FeedbackViewModel.statusLiveData.
 * Later stages have larger values: a submit is refused from SUBMITTING on. The STATUS_* names are
 * the ones the feedback fragment reacts to.
 */
object FeedbackStatus {
    /** Nothing fetched yet. */
    const val IDLE = 0
    /** The evaluation config is being fetched. */
    const val CHECK = 1
    /** The config fetch failed. */
    const val ERROR = 2
    /** The form is shown and can be edited. */
    const val READY = 3
    const val SUBMITTING = 4
    const val SUBMITTED = 5
    /** The room needs no evaluation (already evaluated). */
    const val NOTHING = 6

    const val STATUS_INIT = IDLE
    const val STATUS_SUCCESS = CHECK
    const val STATUS_FAILED = ERROR
    const val STATUS_EDITING = READY
    const val STATUS_FORBID = SUBMITTING
    const val STATUS_LOCK = SUBMITTED
    const val STATUS_RESUBMIT = NOTHING
}
