package com.edu.classroom.channel

import com.edu.classroom.channel.api.model.ClassroomMessage

/**
 * 订阅频道监听接口
 * */
interface IChannelListener {
    /**
     * 收到连接成功与否的变化通知*/
    fun onConnectStateChanged(state: Int)

    /**
     * 收到消息推送*/
    fun onMessageReceived(message: ClassroomMessage)
}
