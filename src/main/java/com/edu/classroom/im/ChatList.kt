/*
 * Removes repeated chat items by message id, remembering every accepted id until clear empties
 * both collections.
 */
package com.edu.classroom.im

import edu.drariza.chat.ChatItem

class ChatList {

    private val messages = mutableListOf<ChatItem>()
    private val messageIds = HashSet<String>()

    private fun addUniqueItem(item: ChatItem): Boolean {
        if (null != item.msg_id) {
            // HashSet.add returns false for a known id, so repeats are dropped. Items with a null
            // id are always rejected.
            val isAdded = messageIds.add(item.msg_id!!)
            if (isAdded) {
                messages.add(item)
                return true
            }
        }

        return false
    }

    // Returns only the items whose message id was not seen before, recording them as seen.
    fun filterNewMessages(list: MutableList<ChatItem>): MutableList<ChatItem> {
        return mutableListOf<ChatItem>().apply {
            addAll(list.filter { item -> addUniqueItem(item) })
        }
    }

    fun clear() {
        messages.clear()
        messageIds.clear()
    }
}
