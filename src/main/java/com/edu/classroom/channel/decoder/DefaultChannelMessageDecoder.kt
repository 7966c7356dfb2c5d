/*
 * JSON decoder built on the shared Gson instance from GsonUtil. It maps one message, or a whole
 * poll response, straight onto ClassroomMessage or VigoPollResponse through Gson reflection.
 */
package com.edu.classroom.channel.decoder

import com.bytedance.retrofit2.mime.TypedInput
import com.edu.classroom.base.utils.GsonUtil
import com.edu.classroom.channel.api.model.ClassroomMessage
import com.edu.classroom.channel.net.response.VigoPollResponse
import com.google.gson.stream.JsonReader

import java.io.IOException
import java.io.InputStreamReader

class DefaultChannelMessageDecoder : ChannelMessageDecoder {

  /**
   * Kotlin's String(ByteArray) reads the bytes as UTF-8 text.
   */
  override fun decode(byteArray: ByteArray): ClassroomMessage = GsonUtil.gson.fromJson(
    String(byteArray),
    ClassroomMessage::class.java
  )

  @Throws(IOException::class)
  override fun parseResponse(response: TypedInput): VigoPollResponse = GsonUtil.gson.fromJson(
    JsonReader(InputStreamReader(response.`in`())),
    VigoPollResponse::class.java
  )

  /**
   * Delegates to the interface default, so this decoder reports json.
   */
  override fun getFormat(): String = super.getFormat()
}
