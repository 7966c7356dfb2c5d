package com.edu.classroom.courseware.api.provider.keynote.lego.cocos

import com.edu.classroom.room.module.EnterRoomInfo

interface ICocosPrepareStateListener {
    /**
     * No relation between current and total is enforced here.
     */
    fun onPrepareProgress(current: Int, total: Int)
    fun onEnterRoomInfo(info: EnterRoomInfo)
    fun onPrepareFinished()
}
