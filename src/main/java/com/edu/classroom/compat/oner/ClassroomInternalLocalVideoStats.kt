/*
 * Empty class whose only member is an empty companion object.
 */
package com.edu.classroom.compat.oner

/**
 * 本地视频流发送状态
 */
class ClassroomInternalLocalVideoStats {
    companion object
}
