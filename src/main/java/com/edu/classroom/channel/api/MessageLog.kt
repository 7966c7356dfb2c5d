/*
 * Writes logs under the message tag through one shared instance, with short companion calls for
 * info and error.
 */
package com.edu.classroom.channel.api

import com.edu.classroom.base.log.CommonLog

class MessageLog private constructor() : CommonLog(TAG) {
    companion object {
        @JvmField
        val instance = MessageLog()
        private const val TAG = "message"

        fun i(msg: String) = instance.info(msg)

        fun e(msg: String, e: Throwable?) = instance.error(msg, e)
    }
}
