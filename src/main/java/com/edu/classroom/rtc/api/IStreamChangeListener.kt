package com.edu.classroom.rtc.api

import com.edu.classroom.compat.IClassroomOnerEngineHandler

/**
 * onStreamAdded, onStreamRemoved, onStreamStateChanged, onStreamSizeChanged and onRtcStats default
 * to no-ops. Implementers must override the reset, connection-lost and type-change callbacks.
 */
interface IStreamChangeListener {
    /**
     * 流替换
     */
    fun onStreamsReset()

    /**
     * 流添加
     */
    fun onStreamAdded(roomId: String, userId: String) {}

    /**
     * 流移除
     */
    fun onStreamRemoved(roomId: String, userId: String) {}

    /**
     * 流状态改变
     */
    fun onStreamStateChanged(roomId: String, userId: String) {}

    /**
     * 流大小改变
     *
     * @param roomId rtcId
     * @param width 宽
     * @param height 高
     */
    fun onStreamSizeChanged(roomId: String, width: Int, height: Int) {}

    /**
     * 连接断开
     */
    fun onConnectionLost()

    /**
     * rtc指标信息
     *
     * @param stats rtc指标信息
     */
    fun onRtcStats(roomId: String, stats: IClassroomOnerEngineHandler.RtcStats?) {}

    /**
     * 流类型改变
     */
    fun onStreamTypeChanged(roomId: String, userId: String)
}
