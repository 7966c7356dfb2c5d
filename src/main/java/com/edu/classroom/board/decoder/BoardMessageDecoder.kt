package com.edu.classroom.board.decoder

import com.edu.classroom.channel.api.model.ClassroomMessage
import com.edu.classroom.message.MessageDecoder

/**
 * A "board" message's payload is a board packet list; the doodle parses it, so the bytes go on as
 * they are.
 */
class BoardMessageDecoder : MessageDecoder<ByteArray> {
    override fun decode(message: ClassroomMessage): ByteArray = message.payloadPb
}
