/*
 * Stages of a quiz; QuizLog reports QuizBegin as "on" and every other stage as "off".
 */
package com.edu.classroom.quiz.api

import com.meituan.robust.ChangeQuickRedirect

enum class QuizStatus {
    QuizUnInit,
    QuizDefault,
    QuizBegin,
    QuizEnded,
    QuizSeek;

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
