package com.edu.classroom.classvideo.decoder

import com.edu.classroom.channel.api.model.ClassroomMessage
import com.edu.classroom.classvideo.api.ClassVideoLog
import com.edu.classroom.message.MessageDecoder
import edu.drariza.classvideo.PlayerData

/**
 * The room's "player" message: the teacher's class video state, a PlayerData. A payload that does
 * not parse is logged and gives null.
 */
class PlayerMessageDecoder : MessageDecoder<PlayerData?> {

    override fun decode(message: ClassroomMessage): PlayerData? {
        return try {
            PlayerData.ADAPTER.decode(message.payloadPb)
        } catch (e: Throwable) {
            ClassVideoLog.error("PlayerMessageDecoder decode failed", e)
            null
        }
    }
}
