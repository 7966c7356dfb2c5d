package com.edu.classroom.playback

/**
 * One recorded video of a playback: whose it is ([uid]), the video id ([vid]) with its play token,
 * and where it lies on the classroom timeline ([startTime] .. [endTime], ms).
 */
class EduVideoInfo(
        userId: String,
        videoId: String,
        startTimeMillis: Long,
        durationMillis: Long,
        playToken: String = "",
        val tag: IPlaybackVideoProvider.VideoTag? = null) {

    val uid: String = userId

    val vid: String = videoId

    val startTime: Long = startTimeMillis

    val duration: Long = durationMillis

    val endTime: Long
        get() = startTime + duration

    val playAuthToken: String = playToken

    override fun toString(): String = "EduVideoInfo(uid=$uid, vid=$vid, start=$startTime, duration=$duration, tag=$tag)"
}
