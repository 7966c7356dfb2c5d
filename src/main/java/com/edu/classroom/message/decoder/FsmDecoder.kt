/*
 * Turns a classroom message's protobuf payload into an `Fsm`. `decode` serves the untyped
 * `MessageDecoder` contract, while `decodeFsm` gives direct callers the typed result.
 */
package com.edu.classroom.message.decoder

import com.edu.classroom.channel.api.MessageLog
import com.edu.classroom.channel.api.model.ClassroomMessage
import com.edu.classroom.message.MessageDecoder
import edu.drariza.common.Fsm

class FsmDecoder : MessageDecoder<Any?> {
    override fun decode(message: ClassroomMessage): Any? {
        return decodeFsm(message)
    }

    fun decodeFsm(message: ClassroomMessage): Fsm? {
        return try {
            Fsm.ADAPTER.decode(message.payloadPb)
        } catch (e: Throwable) {
            MessageLog.e("fsm decode error", e)
            null
        }
    }
}
