/*
 * Decodes a classroom message's protobuf payload into a UserFallback, returning null instead of
 * throwing on bad input; the generic decode delegates to the typed one.
 */
package com.edu.classroom.room

import com.edu.classroom.channel.api.model.ClassroomMessage
import com.edu.classroom.message.MessageDecoder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import edu.drariza.common.UserFallback

class UserFallbackDecoder : MessageDecoder<Any?> {

    override fun decode(message: ClassroomMessage): Any? {
        return decodeUserFallback(message)
    }

    fun decodeUserFallback(message: ClassroomMessage): UserFallback? {
        val result = PatchProxy.proxy(arrayOf(message), this, patchRedirect, false, 8259)
        if (result.isSupported) {
            return result.result as UserFallback?
        }
        // Catching Throwable means even non-parse failures end as null, so a null result does not
        // tell callers why decoding failed.
        return try {
            UserFallback.ADAPTER.decode(message.payloadPb)
        } catch (t: Throwable) {
            null
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
