package com.edu.classroom.channel

import com.edu.classroom.base.log.CommonLog

/**
 * Single shared logger tagged "channel"; the private constructor keeps this the only instance.
 */
class ChannelLog private constructor() : CommonLog(TAG) {

    companion object {
        @JvmField
        val instance: ChannelLog = ChannelLog()
        private const val TAG = "channel"
    }
}
