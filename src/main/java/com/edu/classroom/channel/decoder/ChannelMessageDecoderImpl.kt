/*
 * Protobuf decoder. parseResponse reads a Response envelope from the poll stream, decodes each
 * accepted entry's payload as a ChannelMessage and converts it with transform. It then packs that
 * list, together with the cursor, fetch interval and server time, into a VigoPollResponse.
 */
package com.edu.classroom.channel.decoder

import com.bytedance.retrofit2.mime.TypedInput
import com.edu.classroom.channel.api.model.ClassroomMessage
import com.edu.classroom.channel.net.response.PollSchedule
import com.edu.classroom.channel.net.response.VigoPollResponse

import edu.drariza.channel.ChannelMessage
import edu.drariza.channel.Response

import java.io.IOException

class ChannelMessageDecoderImpl : ChannelMessageDecoder {

    /**
     * Decodes the bytes directly as one ChannelMessage, without the Response envelope that
     * parseResponse expects.
     */
    override fun decode(byteArray: ByteArray): ClassroomMessage =
        ChannelMessage.ADAPTER.decode(byteArray).transform()

    @Throws(IOException::class)
    override fun parseResponse(response: TypedInput): VigoPollResponse = Response.ADAPTER.decode(response.`in`())
        .run {
            // Entries with any other method are dropped without notice, so the list may be shorter
            // than messages, or empty.
            this.messages
                .asSequence()
                // only messages carrying a proto or json payload are decoded
                .filter { it.method == "proto" || it.method == "json" }
                .map { ChannelMessage.ADAPTER.decode(it.payload) }
                .map { it.transform() }
                .toList()
                .let {
                    // The this@run labels reach the Response fields, because inside apply, this is
                    // the new VigoPollResponse.
                    VigoPollResponse().apply {
                        messages = it
                        internalExt = this@run.internal_ext
                        pollSchedule = PollSchedule().apply {
                            cursor = this@run.cursor
                            fetchInterval = this@run.fetch_interval.toInt()
                            setServerTime(this@run.now)
                        }
                    }
                }
        }

    override fun getFormat(): String = "protobuf"

}
