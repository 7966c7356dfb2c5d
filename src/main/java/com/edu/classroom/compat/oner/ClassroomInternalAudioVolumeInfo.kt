/*
 * Empty class whose only member is an empty companion object.
 */
package com.edu.classroom.compat.oner

/**
 * 音量信息
 */
class ClassroomInternalAudioVolumeInfo {
    companion object
}
