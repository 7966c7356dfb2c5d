/*
 * Groups a list of QuizRecord entries with launch and completion flags, total time and a count of
 * correct answers, each mapped from a snake_case JSON key.
 */
package com.edu.classroom.quiz.repo.model

import com.google.gson.annotations.SerializedName

data class QuizRecords(
    @SerializedName("quiz_record_list")
    val quizRecords: List<QuizRecord>? = null,
    @SerializedName("is_launched")
    val isLaunched: Boolean = false,
    @SerializedName("has_quized")
    val hasQuized: Boolean = false,
    @SerializedName("total_time")
    val totalTime: Int = 0,
    @SerializedName("right_cnt")
    val rightCnt: Int = 0,
    @SerializedName("is_all_right")
    val isAllRight: Boolean = false
)
