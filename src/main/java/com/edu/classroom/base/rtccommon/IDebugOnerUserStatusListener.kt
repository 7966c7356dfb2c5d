package com.edu.classroom.base.rtccommon

/**
 * Debug callbacks keyed by a remote user string, covering raw events, state changes and flag
 * changes.
 */
interface IDebugOnerUserStatusListener {
    /**
     * [user] 远端用户的流状态
     */
    fun onUserEvent(user:String,event:String)
    /**
     * [user] 远端用户的流状态
     * [reason] YYUserFlagChangeType
     */
    fun onUserStateChanged(user: String, add: Boolean, reason: String)
    /**
     * [user] 远端用户的流状态
     * [reason] YYUserFlagChangeType
     */
    fun onUserFlagChanged(user: String, add: Boolean, reason: String)
}
