/*
 * Describes one question record as Gson reads it: the question, the chosen option index, whether
 * it was right and the user's raw answer string.
 */
package com.edu.classroom.quiz.repo.model

import com.edu.classroom.quiz.api.model.QuizQuestionInfo
import com.google.gson.annotations.SerializedName

data class QuizRecord(
    @SerializedName("question")
    val question: QuizQuestionInfo? = null,
    @SerializedName("select_option")
    val selectOption: Int = 0,
    @SerializedName("is_right")
    val isRight: Boolean = false,
    @SerializedName("user_answers")
    val userAnswers: String? = null
)
