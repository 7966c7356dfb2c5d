package com.edu.npy.answer.ui.bean

/**
 * What the student's own text answer shows once the answer is over: the answer, "not answered",
 * or a load error that can be retried.
 */
enum class MyAnswerState {
    SUCCESS,
    NOANSWER,
    ERROR
}
