package com.edu.classroom.playback

/**
 * The teacher's main view of the playback: a [ViewInfoData] that also keeps the teacher's video,
 * whose timeline every student video follows.
 */
class MainViewInfoData(uid: String) : ViewInfoData(uid) {

    var teacherVideoInfo: EduVideoInfo? = null
}
