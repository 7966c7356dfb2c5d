/*
 * Contract for consuming ChannelMessage instances, with a separate clear step.
 */
package com.edu.classroom.message

import edu.drariza.channel.ChannelMessage

interface MessageProcessor {
    fun process(message: ChannelMessage)
    fun clear()
}
