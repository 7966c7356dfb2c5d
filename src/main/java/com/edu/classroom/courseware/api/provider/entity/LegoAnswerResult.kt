/*
 * Holds a Gson-mapped answer submission: a submit type plus a list of UserQuestion entries.
 * Equality and the hash use only those two fields, and list equality defers to
 * UserQuestion.equals. The hash combines them as submitType hash times 31 plus the list hash.
 */
package com.edu.classroom.courseware.api.provider.entity

import com.google.gson.annotations.SerializedName

class LegoAnswerResult(@SerializedName("submit_type") private val submitType: String,
                       @SerializedName("questions") private val userQuestions: List<UserQuestion>) {

    var extraInfo: String = ""
        set(value) {
            field = value
        }

    override fun toString(): String {
        return "LegoAnswerResult(submitType=$submitType, userQuestions=$userQuestions)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LegoAnswerResult) return false
        if (this.submitType != other.submitType) return false
        if (this.userQuestions != other.userQuestions) return false
        return true
    }

    override fun hashCode(): Int {
        return submitType.hashCode() * 31 + userQuestions.hashCode()
    }
}
