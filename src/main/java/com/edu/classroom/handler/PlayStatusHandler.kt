/*
 * Attaches or detaches a PlayStatusWrapper that follows playback status.
 */
package com.edu.classroom.handler

import com.edu.classroom.playback.PlayStatusWrapper

interface PlayStatusHandler {
    fun onPlayStatusStart(playStatusWrapper: PlayStatusWrapper)
    fun onPlayStatusStop(playStatusWrapper: PlayStatusWrapper)
}
