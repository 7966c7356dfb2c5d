package com.edu.classroom.doodle.api

/**
 * Both outcomes echo the board id and packet ids so the caller can match the result to its send.
 */
interface BoardSendCallback {
    fun onSuccess(boardId: String, packetIds: List<Int>)

    fun onFailure(boardId: String, packetIds: List<Int>)
}
