/*
 * Contract for a room environment statistics manager. Callers set the client, event, role and
 * upload types and the heartbeat interval in seconds, and they report app background and
 * foreground switches. They drive the manager through start, startHeartbeat, stop and destroy, and
 * they receive results through listeners registered with addListener.
 */
package com.edu.classroom.room.statistics

import com.edu.classroom.room.RoomEnvStatisticsListener

import edu.drariza.common.ClientType
import edu.drariza.room.RoomDataEventType
import edu.drariza.room.RoomDataRoleType
import edu.drariza.room.RoomDataUploadType

interface IRoomEnvStatisticsManager {

    // 通过这个注册监听心跳结果
    fun addListener(listener: RoomEnvStatisticsListener)

    // 设置 ClientType
    fun setClientType(type: ClientType)

    // 设置事件类型（进房、退房、心跳、前后台），并按类型上报
    fun setEventType(type: RoomDataEventType)

    // 设置角色类型
    fun setRoleType(type: RoomDataRoleType)

    // 设置上报类型
    fun setUploadType(type: RoomDataUploadType)

    // 应用切到后台 / 前台
    fun onAppBackground()

    fun onAppForeground()

    // 心跳超时时间（秒）
    fun setHeartbeatIntervalSeconds(seconds: Int)

    // 开始等待心跳结果
    fun startHeartbeat()

    // 开启
    fun start()

    // 结束
    fun stop()

    // 销毁
    fun destroy()
}
