/*
 * Decodes a classroom message's protobuf payload into a CallOneInfo, returning null instead of
 * throwing when decoding fails.
 */
package com.edu.classroom.im.decoder

import com.edu.classroom.channel.api.model.ClassroomMessage
import com.edu.classroom.message.MessageDecoder
import edu.drariza.chat.CallOneInfo

class CallInfoDecoder : MessageDecoder<Any?> {

    override fun decode(classroomMessage: ClassroomMessage): Any? {
        return decodeCallInfo(classroomMessage)
    }

    fun decodeCallInfo(message: ClassroomMessage): CallOneInfo? {
        return try {
            CallOneInfo.ADAPTER.decode(message.payloadPb)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

}
