package com.edu.classroom.rtc.api

/**
 * A user's remote stream in a room: whether audio and video are flowing.
 */
data class UserStream(val uid: String, var hasAudio: Boolean, var hasVideo: Boolean) {

    fun updateAudio(audioOn: Boolean) {
        hasAudio = audioOn
    }

    fun updateVideo(videoOn: Boolean) {
        hasVideo = videoOn
    }
}
