/*
 * An RxJava consumer that prints each received error's stack trace, then passes it to the optional
 * callback.
 */
package com.edu.classroom.buzzer.repo

import io.reactivex.functions.Consumer

public class RequestBuzzerErrorConsumer<T>(val callback: ((Throwable) -> Unit)?) : Consumer<T> {
    override fun accept(t: T) {
        // Each item must be a Throwable, or this cast throws ClassCastException.
        handleError(t as Throwable)
    }

    fun handleError(e: Throwable) {
        e.printStackTrace()
        callback?.invoke(e)
    }
}
