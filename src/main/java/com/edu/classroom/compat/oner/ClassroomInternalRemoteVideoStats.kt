/*
 * Empty class whose only member is an empty companion object.
 */
package com.edu.classroom.compat.oner

/**
 * 远端视频流状态
 */
class ClassroomInternalRemoteVideoStats {
    companion object
}
