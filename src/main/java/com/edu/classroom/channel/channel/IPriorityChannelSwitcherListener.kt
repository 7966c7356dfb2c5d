/*
 * Receives ChannelDispatchEvent values that switch or stop the priority polling.
 */
package com.edu.classroom.channel.channel

interface IPriorityChannelSwitcherListener {
    fun onDispatchEvent(event: ChannelDispatchEvent)
}
