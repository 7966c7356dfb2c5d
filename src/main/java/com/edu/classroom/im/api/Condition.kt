/*
 * Defines a yes-or-no test that decides whether a chat item passes. A shared DEFAULT instance is
 * exposed to Java as a static field.
 */
package com.edu.classroom.im.api

import com.edu.classroom.base.config.ClassroomConfig
import edu.drariza.chat.ChatItem
import edu.drariza.chat.ChatItem.RichTextInfo.SystemEventMsg.ChatSystemEventType

interface Condition {
    fun matches(item: ChatItem): Boolean

    companion object {

        // Hides student enter/exit events and shows lift-user events only when they concern the current user.
        @JvmField
        val DEFAULT = object : Condition {
            override fun matches(item: ChatItem): Boolean {
                when (item.chat_type) {
                    ChatItem.ChatType.ChatTypeSystem -> {
                        // Only system-type items reach this inner check. Every other chat type
                        // falls through to true.
                        when (item.rich_text_info.event_msg.event_type) {
                            ChatSystemEventType.ChatSystemEventTypeStudentExit, ChatSystemEventType.ChatSystemEventTypeStudentEnter -> return false
                            ChatSystemEventType.ChatSystemEventTypeLiftUser -> {
                                // Compares the signed-in account's user id with the item's user
                                // id. For example, a lift-user event for another student returns
                                // false.
                                return ClassroomConfig.get().accountInfo.userId() == item.user_info.user_id
                            }
                            else -> {
                            }
                        }
                    }
                    else -> {
                    }
                }
                // Reached by non-system items and by system events other than enter, exit and
                // lift-user.
                return true
            }
        }
    }
}
