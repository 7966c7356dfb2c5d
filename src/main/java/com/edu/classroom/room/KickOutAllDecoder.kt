/*
 * Decodes a classroom message's protobuf payload into a KickOutAllInfo, yielding null when
 * decoding throws; the generic decode forwards to the typed method.
 */
package com.edu.classroom.room

import com.edu.classroom.channel.api.model.ClassroomMessage
import com.edu.classroom.message.MessageDecoder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import edu.drariza.common.KickOutAllInfo

class KickOutAllDecoder : MessageDecoder<Any?> {

    override fun decode(message: ClassroomMessage): Any? {
        return decodeKickOutAllInfo(message)
    }

    fun decodeKickOutAllInfo(message: ClassroomMessage): KickOutAllInfo? {
        // An installed patch can take over this call; when it reports support, its result is
        // returned and decoding is skipped.
        val result = PatchProxy.proxy(arrayOf(message), this, patchRedirect, false, 8196)
        if (result.isSupported) {
            return result.result as KickOutAllInfo?
        }
        return try {
            KickOutAllInfo.ADAPTER.decode(message.payloadPb)
        } catch (t: Throwable) {
            null
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
