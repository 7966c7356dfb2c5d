/*
 * Encoding preference, bitrate first or frame rate first, optionally passed to setVideoResolution.
 */
package com.edu.classroom.rtc.api

enum class ClassroomOnerStrategy {
    MAINTAIN_QUALITY, // 码率优先
    MAINTAIN_FRAMERATE // 帧率优先
}
