package com.edu.classroom.wschannel.process

import com.edu.classroom.wschannel.WsConstants
import com.edu.classroom.wschannel.converter.MsgConverterFactory
import com.edu.classroom.wschannel.model.SocketState

/**
 * Turns what the connections deliver into ProcessedItems: binary frames are decoded into
 * messages of their channel, state reports are recorded in WsConstants before they are passed on.
 */
class WsMessageProcessor(private val listener: IWsProcessorListener) {

    fun onBinaryReceived(channelId: Int, data: ByteArray) {
        val msg = MsgConverterFactory.getConverter().decode(data) ?: return
        msg.channelId = channelId
        listener.onItemProcessed(ProcessedItem(ProcessedItem.ACTION_MESSAGE).also { it.data = msg })
    }

    fun onStateChanged(socketState: SocketState) {
        WsConstants.setSocketState(socketState)
        listener.onItemProcessed(ProcessedItem(ProcessedItem.ACTION_CONNECT_STATE).also { it.data = socketState })
    }
}
