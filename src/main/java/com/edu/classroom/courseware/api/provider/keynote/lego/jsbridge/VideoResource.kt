/*
 * Holds a video's url and vid as Gson-mapped fields that can be read but not set from outside. Two
 * instances are equal when both fields match, with null matching null. hashCode combines the same
 * two fields, so equal objects hash alike. For example, both fields null hash to 0.
 */
package com.edu.classroom.courseware.api.provider.keynote.lego.jsbridge

import com.google.gson.annotations.SerializedName

class VideoResource {

    @SerializedName("url")
    private var url: String? = null

    @SerializedName("vid")
    private var vid: String? = null

    fun getUrl() = url
    fun getVid() = vid

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is VideoResource) {
                if (url == other.url && vid == other.vid) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return (url?.hashCode() ?: 0) * 31 + (vid?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "VideoResource(url=$url, vid=$vid)"
    }
}
