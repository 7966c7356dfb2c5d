/*
 * Adapts an optional error callback to an RxJava Consumer, printing the stack trace before calling
 * the callback if one is set.
 */
package com.edu.classroom.tools.handup.repo

import io.reactivex.functions.Consumer

class HandUpStatusErrorConsumer(private val callback: ((Throwable) -> Unit)?) :
    Consumer<Throwable> {

    override fun accept(t: Throwable) {
        onError(t)
    }

    fun onError(error: Throwable) {
        error.printStackTrace()
        callback?.invoke(error)
    }
}
