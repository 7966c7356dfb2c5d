/*
 * Turns a classroom message's protobuf payload into a StimulateMessageToOne. On any decode failure
 * it logs the error and returns null.
 */
package com.edu.classroom.stimulate.decoder

import com.edu.classroom.channel.api.model.ClassroomMessage
import com.edu.classroom.message.MessageDecoder
import com.edu.classroom.stimulate.api.StimulateLog

import edu.drariza.stimulate.StimulateMessageToOne

class StimulateAnimDecoder : MessageDecoder<Any?> {

  /**
   * Entry point for the MessageDecoder contract, typed Any?, so callers must cast the result.
   */
  override fun decode(message: ClassroomMessage): Any? {
    return decodeMessage(message)
  }

  fun decodeMessage(message: ClassroomMessage): StimulateMessageToOne? {
    return try {
      StimulateMessageToOne.ADAPTER.decode(message.payloadPb)
    } catch (e: Throwable) {
      StimulateLog.stackTraceToString(e)
      null
    }
  }
}
