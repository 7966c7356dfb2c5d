package com.edu.classroom.channel

import android.os.Bundle
import com.edu.classroom.base.log.CommonLog

/**
 * Single shared logger tagged "channel"; the private constructor keeps this the only instance.
 */
class ChannelLog private constructor() : CommonLog(TAG) {

    /** An info line, as the channel's Java classes name it. */
    fun logInfo(msg: String) = info(msg)

    /** An info line with its event's fields, as the channel's Java classes name it. */
    fun logEvent(msg: String, bundle: Bundle?) = info(msg, bundle)

    companion object {
        @JvmField
        val instance: ChannelLog = ChannelLog()
        private const val TAG = "channel"
    }
}
