/*
 * Decodes a classroom message's protobuf payload into an AuditInfo, returning null if decoding
 * throws; the generic decode just delegates to the typed method.
 */
package com.edu.classroom.room

import com.edu.classroom.channel.api.model.ClassroomMessage
import com.edu.classroom.message.MessageDecoder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import edu.drariza.common.AuditInfo

class KickOutAuditInfoDecoder : MessageDecoder<Any?> {

    override fun decode(message: ClassroomMessage): Any? {
        return decodeAuditInfo(message)
    }

    fun decodeAuditInfo(message: ClassroomMessage): AuditInfo? {
        val result = PatchProxy.proxy(arrayOf(message), this, patchRedirect, false, 8201)
        if (result.isSupported) {
            return result.result as AuditInfo?
        }
        // Any Throwable, not only malformed-payload errors, is swallowed into null, so callers
        // must handle a null result.
        return try {
            AuditInfo.ADAPTER.decode(message.payloadPb)
        } catch (t: Throwable) {
            null
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
