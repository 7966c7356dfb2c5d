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

    // The names the valid-stream manager (StreamAperture) reads the same fields by: the
    // second flag sets the user's audio (setUserStreamEnabled mutes when false), the third its video.
    val userId: String get() = uid
    val isHighStream: Boolean get() = hasAudio
    val isSimulcast: Boolean get() = hasVideo
}
