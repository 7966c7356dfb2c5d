package com.edu.classroom.channel.channel

import com.edu.classroom.channel.api.model.ClassroomMessage

/**
 * 隧道消息服务监听接口*/
interface ITunneledServiceListener {
    /**
     * 收到消息*/
    fun onTunneledMessage(message: ClassroomMessage)
}
