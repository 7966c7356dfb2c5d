/*
 * Holds a Gson-deserialized quiz list and CDN prefix on top of BaseResponse. Its toString, equals
 * and hashCode use only these two fields.
 */
package com.edu.classroom.quiz.repo.model

import com.edu.classroom.base.network.BaseResponse
import com.edu.classroom.quiz.api.model.QuizInfo
import com.google.gson.annotations.SerializedName

class QuizListResponse : BaseResponse() {
    @SerializedName("quiz_list")
    private var quizList: List<QuizInfo>? = null
    @SerializedName("ea_cdn_prefix")
    private var cdnPrefix: String? = null
    override fun toString(): String {
        return "QuizListResponse(quizList=$quizList, cdnPrefix=$cdnPrefix)"
    }

    /**
     * Fields inherited from BaseResponse are not compared, so two responses with the same list and
     * prefix are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is QuizListResponse) {
            if (quizList == other.quizList && cdnPrefix == other.cdnPrefix) return true
        }
        return false
    }

    override fun hashCode(): Int {
        // Null fields count as 0, so a null list and a null prefix give 0 * 31 + 0 = 0.
        return (quizList?.hashCode() ?: 0) * 31 + (cdnPrefix?.hashCode() ?: 0)
    }
}
