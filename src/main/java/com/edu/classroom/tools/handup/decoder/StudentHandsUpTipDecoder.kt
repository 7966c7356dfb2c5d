/*
 * Turns a classroom message's protobuf payload into a ClearHandUpTips through that type's ADAPTER.
 * It exposes the result through the generic Any? decode entry point.
 */
package com.edu.classroom.tools.handup.decoder

import com.edu.classroom.channel.api.model.ClassroomMessage
import com.edu.classroom.message.MessageDecoder
import com.edu.classroom.user.api.UserInfoLog
import edu.drariza.handup.ClearHandUpTips

class StudentHandsUpTipDecoder : MessageDecoder<Any?> {
    override fun decode(message: ClassroomMessage): Any? {
        return decodeClearHandUpTips(message)
    }

    /**
     * Any Throwable from decoding is logged and turned into null, so a malformed payload gives
     * null instead of an exception.
     */
    fun decodeClearHandUpTips(message: ClassroomMessage): ClearHandUpTips? =
        try {
            val clearHandUpTips = ClearHandUpTips.ADAPTER.decode(message.payloadPb)
            clearHandUpTips
        } catch (e: Throwable) {
            UserInfoLog.error(msg = "StudentHandsUpTipDecoder decode error", e = e)
            null
        }
}
