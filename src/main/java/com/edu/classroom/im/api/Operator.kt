/*
 * Chat list changes: append items, reload the whole list, replace one item at a position, or
 * clear. Keep retains these classes when code is shrunk.
 */
package com.edu.classroom.im.api

import androidx.annotation.Keep
import edu.drariza.chat.ChatItem

@Keep
sealed class Operator {
    @Keep
    class Append(val items: List<ChatItem>) : Operator()

    @Keep
    class Reload(val items: List<ChatItem>) : Operator()

    @Keep
    class Update(val position: Int, val item: ChatItem) : Operator()

    @Keep
    object Clear : Operator()
}
