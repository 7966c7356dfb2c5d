/*
 * Carries one outgoing board packet; the action list is mutable so forceMarkEnd can rewrite its
 * last entry.
 */
package com.edu.classroom.doodle.model

import edu.drariza.board.Action

data class DoodleSendPacket(
    val boardId: String,
    val packetId: Int,
    val operatorId: String,
    val operatorName: String,
    val actionList: MutableList<Action>,
    val version:Int
)
