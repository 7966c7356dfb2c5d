/*
 * Public singleton entry point for the websocket channel layer: each method forwards to one
 * WsChannelInternal after first letting PatchProxy take the call. Callers must call init with the
 * Application before registering listeners or connecting, because the internal object throws
 * IllegalStateException otherwise. Listeners, connect, disconnect and isConnected all address
 * channels by the same integer channel id.
 */
package com.edu.classroom.wschannel

import android.app.Application
import com.edu.classroom.wschannel.app.OnWsChannelReceiveListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object WsChannelAgent {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Created when the object is first touched, before init, and holds all listener and connection
     * state for every channel.
     */
    private val channelInternal: WsChannelInternal = WsChannelInternal()

    fun init(application: Application) {
        if (PatchProxy.proxy(
                arrayOf(application),
                this,
                changeQuickRedirect,
                false,
                9842
            ).isSupported
        ) {
            return
        }
        // A repeat call is ignored by the internal object, and outside the main process the call
        // leaves it uninitialized.
        channelInternal.init(application)
    }

    fun registerListener(
        channelId: Int,
        listener: OnWsChannelReceiveListener
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(channelId, listener), this, changeQuickRedirect, false,
                9843
            ).isSupported
        ) {
            return;
        }
        channelInternal.registerListener(channelId, listener)
    }

    fun unregisterListener(
        channelId: Int,
        listener: OnWsChannelReceiveListener
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    channelId,
                    listener
                ), this,
                changeQuickRedirect,
                false,
                9844
            ).isSupported
        ) {
            return;
        }
        channelInternal.unregisterListener(
            channelId,
            listener
        )
    }

    /**
     * 连接 websocket 通道
     */
    fun connect(info: WsRequestInfo) {
        if (PatchProxy.proxy(
                arrayOf(info), this, changeQuickRedirect, false, 9845
            ).isSupported
        ) {
            return;
        }
        channelInternal.connect(info)
    }

    /**
     * 断开 websocket 通道
     */
    fun disconnect(channelId: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(channelId), this,
                changeQuickRedirect, false, 9846
            ).isSupported
        ) {
            return;
        }
        channelInternal.disconnect(channelId)
    }

    /**
     * 通道是否处于连接状态
     */
    fun isConnected(channelId: Int): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(channelId), this, changeQuickRedirect,
            false, 9848
        )
        if (result.isSupported) {
            // When the redirect handles the call, its result is returned as the connection state
            // without asking the internal object.
            return result.result as Boolean
        }
        return channelInternal.isConnected(channelId)
    }
}
