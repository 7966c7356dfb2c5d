package com.edu.classroom.wschannel.process

/**
 * Result of processing one input of the channel. The action names what happened, data carries
 * what goes with it (a WsChannelMsg, a SocketState or a list of them).
 */
class ProcessedItem(val action: String) {
    var data: Any? = null

    override fun toString(): String = "ProcessedItem(action=$action, data=$data)"

    companion object {
        const val ACTION_MESSAGE = "edu.drariza.wschannel.message"
        const val ACTION_CONNECT_STATE = "edu.drariza.wschannel.connectstate"
        const val ACTION_SYNC_CONNECT_STATE = "edu.drariza.wschannel.syncconnectstate"
    }
}
