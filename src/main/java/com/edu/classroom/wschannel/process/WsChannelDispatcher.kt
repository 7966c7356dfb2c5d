/*
 * Routes a processed item by the runtime type of its data. A message goes to the listeners of its
 * channel id. A single SocketState, or each SocketState in a collection, becomes a ConnectEvent
 * for that state's channel. Data that is null, of another type, or for a channel with no listeners
 * is dropped without notice.
 */
package com.edu.classroom.wschannel.process

import com.edu.classroom.wschannel.app.OnWsChannelReceiveListener
import com.edu.classroom.wschannel.event.ConnectEvent
import com.edu.classroom.wschannel.model.SocketState
import com.edu.classroom.wschannel.model.WsChannelMsg
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Hands processed items to the listeners registered for the item's channel: messages go to
 * onReceiveMessage, socket states to onReceiveConnectEvent.
 */
class WsChannelDispatcher(
    private val receiveListeners: Map<Int, CopyOnWriteArraySet<OnWsChannelReceiveListener>>
) {

    fun dispatch(item: ProcessedItem) {
        when (val data = item.data) {
            is WsChannelMsg -> receiveListeners[data.channelId]?.forEach { it.onReceiveMessage(data) }
            is SocketState -> dispatchState(data)
            is Collection<*> -> data.forEach { if (it is SocketState) dispatchState(it) }
        }
    }

    private fun dispatchState(state: SocketState) {
        val event = ConnectEvent(state.connectionState, state.channelId)
        receiveListeners[state.channelId]?.forEach { it.onReceiveConnectEvent(event, state.json) }
    }
}
