/*
 * Contract for room control: entering and leaving as Completables (leaving may return null),
 * listener registration, foreground and background switching, and room and user info exposed as
 * LiveData.
 */
package com.edu.classroom.room

import androidx.lifecycle.LiveData
import edu.drariza.common.RoomInfo
import edu.drariza.common.RoomUserBaseInfo
import io.reactivex.Completable

/**
 * Description:教室管理接口
 */
interface RoomManager {
    fun enterRoom(): Completable
    fun leaveRoom(): Completable?
    fun addRoomLifecycleListener(listener: RoomLifecycleListener)
    fun addRoomEventListener(listener: RoomEventListener)

    // 提供切前后台的能力
    fun enterForeground()
    fun enterBackground()

    val roomInfo: LiveData<RoomInfo>
    val roomUserBaseInfo: LiveData<RoomUserBaseInfo>
}
