package com.edu.classroom.message

import com.edu.classroom.channel.api.model.ClassroomMessage

interface MessageDispatcher {
    fun dispatch(message: ClassroomMessage)

    fun <T> addObserver(observer: MessageObserver<T>)

    fun <T> removeKeyedObserver(key: String, observer: MessageObserver<T>)

    fun <T> addKeyedObserver(key: String, observer: MessageObserver<T>)

    /**
     * Same as addKeyedObserver.
     */
    fun <T> registerObserver(key: String, observer: MessageObserver<T>)

    /**
     * Removes the observer wherever it was added, keyed or not.
     */
    fun <T> removeObserver(observer: MessageObserver<T>)

    fun clear()

    /**
     * state may be null; LiveMessageManager stores user_state only when it is non-null.
     */
    fun putState(stateKey: String, state: Any?)
}
