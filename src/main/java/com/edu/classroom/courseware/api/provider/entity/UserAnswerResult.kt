/*
 * Holds a Gson-mapped answer with three nullable private fields and no constructor arguments or
 * setters, so only deserialization fills them. equals compares all three fields. hashCode folds
 * the same fields with a multiplier of 31 and counts null as 0, which keeps it consistent with
 * equals.
 */
package com.edu.classroom.courseware.api.provider.entity

import com.google.gson.annotations.SerializedName
import java.util.HashMap

class UserAnswerResult {
    @SerializedName("result")
    private var result: List<String>? = null
    @SerializedName("results")
    private var answerInfoMap: HashMap<String, AnswerInfo>? = null
    @SerializedName("type")
    private var answerType: String? = null

    override fun toString(): String {
        return "UserAnswerResult(result=$result, results=$answerInfoMap, type=$answerType)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserAnswerResult) return false
        if (this.result != other.result) return false
        if (this.answerInfoMap != other.answerInfoMap) return false
        if (this.answerType != other.answerType) return false
        return true
    }

    override fun hashCode(): Int {
        // When all three fields are null, the hash works out to 0.
        var value = 0
        value = value * 31 + (result?.hashCode() ?: 0)
        value = value * 31 + (answerInfoMap?.hashCode() ?: 0)
        value = value * 31 + (answerType?.hashCode() ?: 0)
        return value
    }
}
