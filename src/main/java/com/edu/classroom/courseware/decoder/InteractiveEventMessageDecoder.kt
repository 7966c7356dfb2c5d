package com.edu.classroom.courseware.decoder

import com.edu.classroom.channel.api.model.ClassroomMessage
import com.edu.classroom.message.MessageDecoder
import edu.drariza.page.InteractiveEvent

/**
 * Turns a interactive event message's payload into [InteractiveEvent]; a payload that does not decode gives null.
 */
class InteractiveEventMessageDecoder : MessageDecoder<Any?> {

    override fun decode(message: ClassroomMessage): Any? {
        return try {
            InteractiveEvent.ADAPTER.decode(message.payloadPb)
        } catch (t: Throwable) {
            null
        }
    }
}
