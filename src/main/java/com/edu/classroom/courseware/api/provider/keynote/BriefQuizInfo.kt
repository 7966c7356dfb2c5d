/*
 * Immutable holder for quiz and question identifiers plus a question index and page count, all
 * defaulting to null or zero.
 */
package com.edu.classroom.courseware.api.provider.keynote

data class BriefQuizInfo(
        val quizId: String? = null,
        val quizType: String? = null,
        val questionId: String? = null,
        val questionIndex: Int = 0,
        val questionTotalPageCnt: Int = 0
)
