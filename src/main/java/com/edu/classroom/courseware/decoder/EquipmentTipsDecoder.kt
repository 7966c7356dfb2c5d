package com.edu.classroom.courseware.decoder

import com.edu.classroom.channel.api.model.ClassroomMessage
import com.edu.classroom.message.MessageDecoder

/**
 * Decoder of "update_equipment" channel messages: hands on the message's payload (no observer in the tree reads
 * a decoded form of it).
 */
class EquipmentTipsDecoder : MessageDecoder<ByteArray?> {
    override fun decode(message: ClassroomMessage): ByteArray? = message.payloadPb
}
