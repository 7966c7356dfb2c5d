package com.edu.classroom.tools.dark.decode

import com.edu.classroom.channel.api.model.ClassroomMessage
import com.edu.classroom.message.MessageDecoder

/**
 * Decoder of "dark_room" channel messages: hands on the message's payload.
 */
class DarkRoomMessageDecoder : MessageDecoder<ByteArray?> {
    override fun decode(message: ClassroomMessage): ByteArray? = message.payloadPb
}
