/*
 * Converts a classroom message payload into `UserStateVersion` using the type's generated
 * `ADAPTER`. `decode` exposes the same result to generic `MessageDecoder` users as `Any?`.
 */
package com.edu.classroom.message.decoder

import com.edu.classroom.channel.api.MessageLog
import com.edu.classroom.channel.api.model.ClassroomMessage
import com.edu.classroom.message.MessageDecoder
import edu.drariza.common.UserStateVersion

class UserStateVersionDecoder : MessageDecoder<Any?> {
    override fun decode(message: ClassroomMessage): Any? {
        return decodeUserStateVersion(message)
    }

    fun decodeUserStateVersion(message: ClassroomMessage): UserStateVersion? {
        return try {
            UserStateVersion.ADAPTER.decode(message.payloadPb)
        } catch (e: Throwable) {
            MessageLog.e("userStateVersion decode error", e)
            null
        }
    }
}
