package com.edu.classroom.courseware.api.provider.keynote.lego.cocos

import com.edu.classroom.room.module.EnterRoomInfo

interface ICocosPrepareStateListener {
    /**
     * Reports a failed preparation: errorType becomes the fail state's error type, apiErrNo is the
     * server's error number.
     */
    fun onPrepareProgress(errorType: Int, apiErrNo: Int)
    fun onEnterRoomInfo(info: EnterRoomInfo)
    fun onPrepareFinished()
}
