/*
 * Contract for decoding a whole poll response stream into a VigoPollResponse, and a single byte
 * array into one ClassroomMessage.
 */
package com.edu.classroom.channel.decoder

import com.bytedance.retrofit2.mime.TypedInput
import com.edu.classroom.channel.api.model.ClassroomMessage
import com.edu.classroom.channel.net.response.VigoPollResponse

import java.io.IOException

interface ChannelMessageDecoder {

    @Throws(IOException::class)
    fun parseResponse(response: TypedInput): VigoPollResponse

    fun decode(byteArray: ByteArray): ClassroomMessage

    /**
     * Implementations report their wire format; the default is json, and the protobuf
     * implementation overrides it.
     */
    fun getFormat(): String {
        return "json"
    }

}
