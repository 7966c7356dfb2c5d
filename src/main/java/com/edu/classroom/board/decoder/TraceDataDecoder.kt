package com.edu.classroom.board.decoder

import com.edu.classroom.channel.api.model.ClassroomMessage
import com.edu.classroom.message.MessageDecoder

/**
 * A "trace" message's payload is a packet list of the teacher's pointer traces; the doodle parses
 * it, so the bytes go on as they are.
 */
class TraceDataDecoder : MessageDecoder<ByteArray> {
    override fun decode(message: ClassroomMessage): ByteArray = message.payloadPb
}
