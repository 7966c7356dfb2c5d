/*
 * Callback that receives messages of type T, with isRawData defaulting to false.
 */
package com.edu.classroom.message

interface MessageObserver<T> {
    fun onMessage(message: T)
    val isRawData: Boolean
        get() = false
}
