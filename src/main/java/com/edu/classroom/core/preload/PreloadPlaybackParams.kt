/*
 * Holds the four optional ids of a playback to preload, with value equality so equal id sets can
 * match as keys.
 */
package com.edu.classroom.core.preload

internal class PreloadPlaybackParams {
    var keshiId: String? = null
    var keciId: String? = null
    var bankeId: String? = null
    var lessonId: String? = null
    /**
     * Two objects are equal only when all four ids match, nulls included, so two objects whose ids
     * are all null are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is PreloadPlaybackParams) return false
        if (keshiId != other.keshiId || keciId != other.keciId || bankeId != other.bankeId || lessonId != other.lessonId) return false
        return true
    }

    override fun toString(): String {
        return "PreloadPlaybackParams[keshiId=" + keshiId + ",keciId=" + keciId + ",bankeId=" + bankeId + ",lessonId=" + lessonId + "]"
    }

    /**
     * Folds the ids with multiplier 31, counting null as 0, so equal objects get equal hashes.
     */
    override fun hashCode(): Int {
        var result: Int = (keshiId?.hashCode() ?: 0)
        result = 31 * result + (keciId?.hashCode() ?: 0)
        result = 31 * result + (bankeId?.hashCode() ?: 0)
        result = 31 * result + (lessonId?.hashCode() ?: 0)
        return result
    }
}
