/*
 * Decodes a classroom message's protobuf payload into a ChatChannelMessage. The class is open so a
 * subclass can override inherited members such as the dispatcher.
 */
package com.edu.classroom.im.decoder

import com.edu.classroom.channel.api.model.ClassroomMessage
import com.edu.classroom.message.MessageDecoder
import edu.drariza.chat.ChatChannelMessage

open class ChatChannelMessageDecoder : MessageDecoder<Any?> {

    override fun decode(classroomMessage: ClassroomMessage): Any? {
        return decodeChatChannelMessage(classroomMessage)
    }

    fun decodeChatChannelMessage(message: ClassroomMessage): ChatChannelMessage? {
        return try {
            ChatChannelMessage.ADAPTER.decode(message.payloadPb)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

}
