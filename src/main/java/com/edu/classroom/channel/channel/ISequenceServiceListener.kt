package com.edu.classroom.channel.channel

import com.edu.classroom.channel.api.model.ClassroomMessage

/**
 * 按序消息服务监听接口*/
interface ISequenceServiceListener {
    /**
     * 收到消息*/
    fun onSequenceMessage(message: ClassroomMessage)
}
