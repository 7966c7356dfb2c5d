/*
 * Parses a classroom message payload into `FsmVersion`. The untyped `decode` simply forwards to
 * `decodeFsmVersion` for `MessageDecoder` users.
 */
package com.edu.classroom.message.decoder

import com.edu.classroom.channel.api.MessageLog
import com.edu.classroom.channel.api.model.ClassroomMessage
import com.edu.classroom.message.MessageDecoder
import edu.drariza.common.FsmVersion

class FsmVersionDecoder : MessageDecoder<Any?> {
    override fun decode(message: ClassroomMessage): Any? {
        return decodeFsmVersion(message)
    }

    fun decodeFsmVersion(message: ClassroomMessage): FsmVersion? {
        return try {
            FsmVersion.ADAPTER.decode(message.payloadPb)
        } catch (e: Throwable) {
            MessageLog.e("fsmVersion decode error", e)
            null
        }
    }
}
