/*
 * Parses a classroom message's protobuf payload into `UserState`. `decode` forwards to the typed
 * `decodeUserState` to satisfy the untyped `MessageDecoder` interface.
 */
package com.edu.classroom.message.decoder

import com.edu.classroom.channel.api.MessageLog
import com.edu.classroom.channel.api.model.ClassroomMessage
import com.edu.classroom.message.MessageDecoder
import edu.drariza.common.UserState

class UserStateDecoder : MessageDecoder<Any?> {
    override fun decode(message: ClassroomMessage): Any? {
        return decodeUserState(message)
    }

    fun decodeUserState(message: ClassroomMessage): UserState? {
        return try {
            UserState.ADAPTER.decode(message.payloadPb)
        } catch (e: Throwable) {
            MessageLog.e("userState decode error", e)
            null
        }
    }
}
