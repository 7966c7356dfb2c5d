/*
 * Callback that receives an Operator describing how the chat data changed.
 */
package com.edu.classroom.im.api

interface ChatDataChangeListener {
    fun onChatDataChanged(
        op: Operator
    )
}
