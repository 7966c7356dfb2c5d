/*
 * Supplies a filter that accepts every input, null included, at a fixed priority of zero.
 */
package com.edu.classroom.message.filter

import com.edu.classroom.message.MessageFilter

/**
 * 不过滤任何消息的过滤器。
 */

internal class DummyMessageFilter : MessageFilter<Any?> {
    override val priority: Long
        get() = 0L

    override fun matches(msgList: Any?): Boolean {
        return true
    }

}
