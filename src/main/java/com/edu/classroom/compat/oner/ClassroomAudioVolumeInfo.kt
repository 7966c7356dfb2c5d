package com.edu.classroom.compat.oner

/**
 * 音量信息
 */
data class ClassroomAudioVolumeInfo(
    var uid: String? = null,
    var volume: Int = 0
)
