/*
 * Logger for the stimulate module; its helper returns nothing and logs the throwable as an error
 * under the msg_decode_error key.
 */
package com.edu.classroom.stimulate.api

import com.edu.classroom.base.log.CommonLog

object StimulateLog : CommonLog("stimulate") {
  fun stackTraceToString(e: Throwable) {
    error("msg_decode_error", e)
  }
}
