package com.edu.classroom.channel.channel

// 控制优先消息轮询通道分发逻辑
enum class ChannelDispatchEvent {
    /**
     * Delivered through IPriorityChannelSwitcherListener.onDispatchEvent to choose the priority
     * message path.
     */
    SwitchPriorityPoll, // 切换到优先消息轮询通道
    SwitchWsChannel, // 切换到双向通道
    StopPriorityPoll // 停止优先消息轮询通道
}
