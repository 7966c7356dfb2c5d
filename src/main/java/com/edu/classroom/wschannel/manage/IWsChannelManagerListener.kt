/*
 * Callbacks for SocketState changes and for raw bytes received on a numbered channel.
 */
package com.edu.classroom.wschannel.manage

import com.edu.classroom.wschannel.model.SocketState

interface IWsChannelManagerListener {
    fun onStateChanged(state: SocketState)

    fun onBinaryReceived(channelId: Int, data: ByteArray)
}
