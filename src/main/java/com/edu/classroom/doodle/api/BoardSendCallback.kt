package com.edu.classroom.doodle.api

/**
 * Both outcomes echo the packet id and action list so the caller can match the result to its send.
 */
interface BoardSendCallback {
    fun onSuccess(packetId: String, actionList: List<Int>)

    fun onFailure(packetId: String, actionList: List<Int>)
}
