/*
 * Callbacks for RTC lifecycle changes: started, stopped, reconnecting, and disconnected from the
 * server.
 */
package com.edu.classroom.base.rtccommon

interface IClassroomRTCStatusListener {
    // RTC重连成功
    fun onRtcStart()

    // RTC退出
    fun onRtcStop()

    // RTC重新连接
    fun onRtcReconnecting()

    // RTC已经跟RTC服务器断开连接
    fun onRtcReset()
}
