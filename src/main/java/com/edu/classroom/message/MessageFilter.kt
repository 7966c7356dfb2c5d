/*
 * Contract pairing a priority with a match test on a value of type T.
 */
package com.edu.classroom.message

interface MessageFilter<T> {
    /**
     * 消息优先级
     */
    val priority: Long

    /**
     * 判断msgList中是否存在特定的消息
     */
    fun matches(msgList: T): Boolean
}
