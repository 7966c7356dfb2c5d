/*
 * Turns a classroom message's protobuf payload into a camera-or-microphone state change. If
 * decoding throws, it logs the error and returns null, so callers must handle a null result.
 */
package com.edu.classroom.user.di

import com.edu.classroom.channel.api.model.ClassroomMessage
import com.edu.classroom.message.MessageDecoder
import com.edu.classroom.user.api.UserInfoLog
import edu.drariza.common.UserCameraOrMicrophoneStateChange

class CameraAudioStateDecoder : MessageDecoder<Any?> {
    override val dispatcher get() = super.dispatcher

    override fun decode(message: ClassroomMessage): Any? = decodeCameraAudioState(message)

    fun decodeCameraAudioState(message: ClassroomMessage): UserCameraOrMicrophoneStateChange? {
        try {
            // Every Throwable is caught, so a bad or empty payload gives null instead of an
            // exception.
            return UserCameraOrMicrophoneStateChange.ADAPTER.decode(message.payloadPb)
        } catch (t: Throwable) {
            UserInfoLog.error("fsm decode error", t)
            return null
        }
    }
}
