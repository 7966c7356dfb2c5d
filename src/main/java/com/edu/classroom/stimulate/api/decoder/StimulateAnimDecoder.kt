/*
 * Turns an incoming classroom message into a StimulateMessageToOne by decoding its payloadPb with
 * StimulateMessageToOne.ADAPTER. decode forwards to decodeStimulateMessage, so both share one
 * path. Each member first asks PatchProxy. When PatchProxy reports the call as supported, its
 * result replaces the normal body. Otherwise the default dispatcher and the decoding apply.
 */
package com.edu.classroom.stimulate.api.decoder

import com.edu.classroom.channel.api.model.ClassroomMessage
import com.edu.classroom.message.MessageDecoder
import com.edu.classroom.stimulate.api.StimulateLog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import edu.drariza.stimulate.StimulateMessageToOne
import kotlinx.coroutines.CoroutineDispatcher

class StimulateAnimDecoder : MessageDecoder<Any?> {

    override val dispatcher: CoroutineDispatcher
        get() {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 7376)
            return if (result.isSupported) {
                result.result as CoroutineDispatcher
            } else {
                super.dispatcher
            }
        }

    override fun decode(message: ClassroomMessage): Any? {
        return this.decodeStimulateMessage(message)
    }

    fun decodeStimulateMessage(message: ClassroomMessage): StimulateMessageToOne? {
        val result = PatchProxy.proxy(arrayOf(message), this, patchRedirect, false, 7375)
        return if (result.isSupported) {
            result.result as StimulateMessageToOne?
        } else {
            try {
                StimulateMessageToOne.ADAPTER.decode(message.payloadPb)
            } catch (e: Throwable) {
                StimulateLog.stackTraceToString(e)
                null
            }

        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
