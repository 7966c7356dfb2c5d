package com.edu.classroom.compat.oner

/**
 * 音频数据帧
 */
data class ClassroomOnerAudioFrame(
    var samples: ByteArray?,
    var numOfSamples: Int,
    var bytesPerSample: Int,
    var channels: Int,
    var samplesPerSec: Int
)
