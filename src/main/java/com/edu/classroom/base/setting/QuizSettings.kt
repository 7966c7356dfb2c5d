package com.edu.classroom.base.setting

/**
 * The host's quiz settings: whether the answer sheet is hidden (then a quiz's stored answers are
 * not shown either). Asked each time it is read.
 */
class QuizSettings(private val hideAnswerSheetProvider: () -> Boolean) {

    val hideAnswerSheet: Boolean
        get() = hideAnswerSheetProvider()
}
