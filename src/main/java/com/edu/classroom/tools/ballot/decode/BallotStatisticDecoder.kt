package com.edu.classroom.tools.ballot.decode

import com.edu.classroom.channel.api.model.ClassroomMessage
import com.edu.classroom.message.MessageDecoder

/**
 * Decoder of "ballot_statistic" channel messages: hands on the message's payload.
 */
class BallotStatisticDecoder : MessageDecoder<ByteArray?> {
    override fun decode(message: ClassroomMessage): ByteArray? = message.payloadPb
}
