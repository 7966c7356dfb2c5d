/*
 * Exposes the channel layer as one process-wide object that forwards every call to a single
 * ChannelManagerInternal. init must run first, because startChannel and stopChannel throw
 * IllegalStateException otherwise.
 */
package com.edu.classroom.channel

import android.app.Application

/**
 * Channel层对外的接口
 * 内部调用[ChannelManagerInternal]*/
object ChannelManagerAgent {

    /**
     * Created once with the object, so all callers share one listener set and one set of channels.
     */
    private val channelManagerInternal = ChannelManagerInternal()

    /**
     * 初始化消息分发器、优先通道、一般轮询通道
     * */
    fun init(context: Application) = channelManagerInternal.init(context)

    /**
     * 注册订阅频道监听*/
    fun registerListener(channelListener: IChannelListener) =
        channelManagerInternal.registerListener(channelListener)

    /**
     * 取消注册订阅频道监听*/
    fun unregisterListener(channelListener: IChannelListener) =
        channelManagerInternal.unregisterListener(channelListener)

    /**
     * 开始优先通道、一般轮询通道*/
    fun startChannel(channelRequestInfo: ChannelRequestInfo) = channelManagerInternal.startChannel(channelRequestInfo)

    /**
     * 停止优先通道、一般轮询通道*/
    fun stopChannel() = channelManagerInternal.stopChannel()
}
