package com.edu.classroom.private_chat

import edu.drariza.common.FsmField
import edu.drariza.stage.StagePosition

/**
 * One private chat between two users of the room, as decoded from the room's fsm. Two messages
 * with the same values are the same message (the provider skips a repeat).
 */
data class PrivateChatMessage(
    val chatId: String,
    val chatStatus: PrivateChatStatus,
    val firstUser: PrivateChatUser,
    val secondUser: PrivateChatUser
)

/** A user of a private chat: the initiator or the target. */
data class PrivateChatUser(
    val uid: String,
    val position: StagePosition? = null
)

/**
 * Stages of a private chat. The ordinal is logged.
 */
enum class PrivateChatStatus {
    Open,
    InProgress,
    Close
}

/**
 * The private chat stage of the fsm's private_chat field; null for a status of another field.
 */
fun FsmField.FieldStatus?.toPrivateChatStatus(): PrivateChatStatus? {
    return when (this) {
        FsmField.FieldStatus.PrivateChatOn -> PrivateChatStatus.Open
        FsmField.FieldStatus.PrivateChatInProgress -> PrivateChatStatus.InProgress
        FsmField.FieldStatus.PrivateChatOff -> PrivateChatStatus.Close
        else -> null
    }
}
