/*
 * Callback contract for received WsChannelMsg messages and ConnectEvent updates, each event with
 * an optional JSONObject payload.
 */
package com.edu.classroom.wschannel.app

import com.edu.classroom.wschannel.event.ConnectEvent
import com.edu.classroom.wschannel.model.WsChannelMsg
import org.json.JSONObject

interface OnWsChannelReceiveListener {
    fun onReceiveMessage(msg: WsChannelMsg)

    fun onReceiveConnectEvent(connectEvent: ConnectEvent, json: JSONObject?)
}
