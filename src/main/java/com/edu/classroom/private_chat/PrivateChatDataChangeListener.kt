package com.edu.classroom.private_chat

/**
 * Told of every private chat message the provider has applied.
 */
interface PrivateChatDataChangeListener {
    fun onDataChanged(message: PrivateChatMessage)
}
