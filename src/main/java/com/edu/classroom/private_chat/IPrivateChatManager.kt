package com.edu.classroom.private_chat

/**
 * The room's entry to private chat; passes its calls on to an [IPrivateChatProvider].
 */
interface IPrivateChatManager {

    fun start()

    fun addDataChangeListener(listener: PrivateChatDataChangeListener)

    fun isInPrivateChat(): Boolean

    fun isChattingWith(uid: String): Boolean

    fun release()
}
