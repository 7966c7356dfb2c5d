/*
 * Holds three optional channel addresses and a message decoder for the whole process. The decoder
 * stays the default one until startChannel replaces it.
 */
package com.edu.classroom.channel.channel

import com.edu.classroom.channel.decoder.ChannelMessageDecoder
import com.edu.classroom.channel.decoder.DefaultChannelMessageDecoder

/**
 * 通道地址与消息解码器的全局配置
 * */
object ChannelSettings {
    var frontierUrl: String? = null
    var priorityUrl: String? = null
    var generalUrl: String? = null

    var messageDecoder: ChannelMessageDecoder = DefaultChannelMessageDecoder()
}
