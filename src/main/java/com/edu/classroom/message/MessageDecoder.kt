/*
 * Contract for turning a ClassroomMessage into a typed value T. Implementers may override
 * dispatcher, which defaults to Dispatchers.Default.
 */
package com.edu.classroom.message

import com.edu.classroom.channel.api.model.ClassroomMessage
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

interface MessageDecoder<T> {
    val dispatcher: CoroutineDispatcher
        get() = Dispatchers.Default

    fun decode(message: ClassroomMessage): T
}
