package com.edu.classroom.courseware.decoder

import com.edu.classroom.channel.api.model.ClassroomMessage
import com.edu.classroom.message.MessageDecoder
import edu.drariza.page.CapturePhoto

/**
 * Turns a capture photo message's payload into [CapturePhoto]; a payload that does not decode gives null.
 */
class CapturePhotoDecoder : MessageDecoder<Any?> {

    override fun decode(message: ClassroomMessage): Any? {
        return try {
            CapturePhoto.ADAPTER.decode(message.payloadPb)
        } catch (t: Throwable) {
            null
        }
    }
}
