/*
 * Builds immutable quiz settings. Both switches stay off unless they are set on the Builder before
 * build().
 */
package com.edu.classroom.base.config

class QuizConfig private constructor(builder: Builder) {

    val showResult: Boolean = builder.showResult
    val autoSubmit: Boolean = builder.autoSubmit

    @ClassroomConfigDsl
    class Builder {
        var showResult: Boolean = false
        var autoSubmit: Boolean = false

        fun build(): QuizConfig {
            return QuizConfig(this)
        }
    }
}
