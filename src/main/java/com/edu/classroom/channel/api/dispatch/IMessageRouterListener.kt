package com.edu.classroom.channel.api.dispatch

import com.edu.classroom.channel.api.model.ClassroomMessage

/**
 * 消息路由分发层将处理好的消息通过此接口进行回调*/
internal interface IMessageRouterListener {
    /**
     * 收到消息*/
    fun onRouterMessageReceived(message: ClassroomMessage)
}
