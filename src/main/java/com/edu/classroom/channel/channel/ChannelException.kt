package com.edu.classroom.channel.channel

/**
 * 通道异常*/
class ChannelException : Exception() {
}
