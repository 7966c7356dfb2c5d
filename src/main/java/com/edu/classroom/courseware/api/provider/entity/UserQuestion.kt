/*
 * Holds one Gson-mapped question entry with a page index, a question id and a nested
 * UserAnswerResult. equals and hashCode cover all three fields, and the nested answer is compared
 * through its own equals.
 */
package com.edu.classroom.courseware.api.provider.entity

import com.google.gson.annotations.SerializedName

class UserQuestion {
    @SerializedName("page_index")
    private var pageIndex: Int = 0
    private var questionId: String? = null
    @SerializedName("user_answer")
    private var userAnswer: UserAnswerResult? = null
    override fun toString(): String {
        return "UserQuestion(pageIndex=$pageIndex, questionId=$questionId, userAnswer=$userAnswer)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserQuestion) return false
        if (this.pageIndex != other.pageIndex) return false
        if (this.questionId != other.questionId) return false
        if (this.userAnswer != other.userAnswer) return false
        return true
    }

    override fun hashCode(): Int {
        // For example, pageIndex 2 with both other fields null gives 2, then 62, then 1922.
        var value = 0
        value = value * 31 + pageIndex.hashCode()
        value = value * 31 + (questionId?.hashCode() ?: 0)
        value = value * 31 + (userAnswer?.hashCode() ?: 0)
        return value
    }
}
