package com.edu.classroom.room.statistics

import com.edu.classroom.room.RoomEnvStatisticsListener

import edu.drariza.common.ClientType
import edu.drariza.room.RoomDataEventType
import edu.drariza.room.RoomDataRoleType
import edu.drariza.room.RoomDataUploadType

/**
 * Collects room environment data from the registered listener and uploads it at the set interval.
 * flush() forces an upload outside that interval.
 */
interface IRoomEnvStatisticsManager {

    // 设置上报间隔
    fun setInterval(interval: Int)

    // 通过这个注册监听要采集的数据
    fun setListener(listener: RoomEnvStatisticsListener)

    // 设置 ClientType
    fun setClientType(clientType: ClientType)

    // 设置事件类型
    fun setEventType(eventType: RoomDataEventType)

    // 设置角色类型
    fun setRoleType(roleType: RoomDataRoleType)

    // 设置上报类型
    fun setUploadType(uploadType: RoomDataUploadType)

    // 开启
    fun start()

    // 结束
    fun stop()

    fun release()

    // 强制上报一遍
    fun flush()
}
