/*
 * Turns a classroom message's protobuf payload into a KickOutInfo through its ADAPTER, or null
 * when decoding throws; decode delegates to the typed method.
 */
package com.edu.classroom.room

import com.edu.classroom.channel.api.model.ClassroomMessage
import com.edu.classroom.message.MessageDecoder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import edu.drariza.common.KickOutInfo

class KickOutInfoDecoder : MessageDecoder<Any?> {

    override fun decode(message: ClassroomMessage): Any? {
        return decodeKickOutInfo(message)
    }

    fun decodeKickOutInfo(message: ClassroomMessage): KickOutInfo? {
        // A hot-fix patch may answer instead; then its result is returned unchanged and the
        // payload is never decoded.
        val result = PatchProxy.proxy(arrayOf(message), this, patchRedirect, false, 8206)
        if (result.isSupported) {
            return result.result as KickOutInfo?
        }
        return try {
            KickOutInfo.ADAPTER.decode(message.payloadPb)
        } catch (t: Throwable) {
            null
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
