package com.edu.classroom.courseware.decoder

import com.edu.classroom.channel.api.model.ClassroomMessage
import com.edu.classroom.message.MessageDecoder
import edu.drariza.page.InteractiveStatusInfo

/**
 * Turns a interactive status message's payload into [InteractiveStatusInfo]; a payload that does not decode gives null.
 */
class InteractiveStatusMessageDecoder : MessageDecoder<Any?> {

    override fun decode(message: ClassroomMessage): Any? {
        return try {
            InteractiveStatusInfo.ADAPTER.decode(message.payloadPb)
        } catch (t: Throwable) {
            null
        }
    }
}
