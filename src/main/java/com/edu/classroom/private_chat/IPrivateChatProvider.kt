package com.edu.classroom.private_chat

/**
 * Holds the room's current private chat (one at a time) and opens or closes the streams of the
 * users in it. Implemented by the live and playback providers of com.edu.aperture.private_chat.
 */
interface IPrivateChatProvider {

    /** Starts listening to the room's private chat messages. */
    fun start()

    fun addDataChangeListener(listener: PrivateChatDataChangeListener)

    /** True while a chat is open or in progress in the room. */
    fun isInPrivateChat(): Boolean

    /** True when [uid] is the partner opened for this device in the running chat. */
    fun isChattingWith(uid: String): Boolean

    fun release()
}
