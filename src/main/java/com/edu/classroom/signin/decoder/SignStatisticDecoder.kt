package com.edu.classroom.signin.decoder

import com.edu.classroom.channel.api.model.ClassroomMessage
import com.edu.classroom.message.MessageDecoder
import com.edu.classroom.signin.api.SignInLog
import edu.drariza.signin.SignStatistic

/**
 * Decodes "sign_statistic" messages into SignStatistic; a payload that does not decode gives null.
 */
class SignStatisticDecoder : MessageDecoder<Any?> {
    override fun decode(message: ClassroomMessage): Any? {
        return try {
            SignStatistic.ADAPTER.decode(message.payloadPb)
        } catch (e: Throwable) {
            SignInLog.error("sign_statistic decode error", e)
            null
        }
    }
}
