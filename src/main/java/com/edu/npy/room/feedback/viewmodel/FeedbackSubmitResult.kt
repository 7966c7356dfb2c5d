/*
 * Names the feedback submission outcomes: DEFAULT, error, success and resubmit.
 */
package com.edu.npy.room.feedback.viewmodel

enum class FeedbackSubmitResult {
    DEFAULT,
    RESULT_ERROR,
    RESULT_SUCCESS,
    RESULT_RESUBMIT;
}
