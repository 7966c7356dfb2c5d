/*
 * Turns a classroom message's protobuf payload into a UserHandUpAttr through that type's ADAPTER.
 * It exposes the result through the generic Any? decode entry point.
 */
package com.edu.classroom.tools.handup.decoder

import com.edu.classroom.channel.api.model.ClassroomMessage
import com.edu.classroom.message.MessageDecoder
import com.edu.classroom.user.api.UserInfoLog
import edu.drariza.common.UserHandUpAttr

class StudentHandUpAttrDecoder : MessageDecoder<Any?> {
    override fun decode(message: ClassroomMessage): Any? {
        return decodeHandUpAttr(message)
    }

    /**
     * Any Throwable from decoding is logged and turned into null, so a malformed payload gives
     * null instead of an exception.
     */
    fun decodeHandUpAttr(message: ClassroomMessage): UserHandUpAttr? =
        try {
            val attr = UserHandUpAttr.ADAPTER.decode(message.payloadPb)
            attr
        } catch (e: Throwable) {
            UserInfoLog.error(msg = "StudentHandUpAttrDecoder decode error", e = e)
            null
        }
}
