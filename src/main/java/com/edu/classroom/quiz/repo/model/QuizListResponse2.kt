/*
 * Holds Gson-deserialized QuizRecords keyed by string under full_record, plus a CDN prefix. Its
 * toString, equals and hashCode use only these two fields.
 */
package com.edu.classroom.quiz.repo.model

import com.edu.classroom.base.network.BaseResponse
import com.google.gson.annotations.SerializedName

class QuizListResponse2 : BaseResponse() {
    @SerializedName("full_record")
    private var userRecords: Map<String, QuizRecords>? = null

    @SerializedName("ea_cdn_prefix")
    private var cdnPrefix: String? = null
    override fun toString(): String {
        return "QuizListResponse2(userRecords=$userRecords, cdnPrefix=$cdnPrefix)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is QuizListResponse2) {
            // Map equality compares entries regardless of order, and QuizRecords is a data class,
            // so its values compare by content.
            if (userRecords == other.userRecords && cdnPrefix == other.cdnPrefix) return true
        }
        return false
    }

    override fun hashCode(): Int {
        // Equal maps and prefixes give equal hashes here, which keeps this consistent with equals.
        return (userRecords?.hashCode() ?: 0) * 31 + (cdnPrefix?.hashCode() ?: 0)
    }
}
