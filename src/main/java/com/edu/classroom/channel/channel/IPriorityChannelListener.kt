package com.edu.classroom.channel.channel

import com.edu.classroom.channel.api.model.ClassroomMessage

/**
 * 实时优先消息服务通道监听接口*/
interface IPriorityChannelListener {
    /**
     * 收到消息*/
    fun onPriorityMessageReceived(message: ClassroomMessage)

    /**
     * 收到连接状态变化通知*/
    fun onConnectStateReceived(state: Int)
}
