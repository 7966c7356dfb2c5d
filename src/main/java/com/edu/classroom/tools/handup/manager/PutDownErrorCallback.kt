/*
 * Forwards a put-down failure to the caller's optional handler without logging, unlike the hand-up
 * error path.
 */
package com.edu.classroom.tools.handup.manager

internal class PutDownErrorCallback(private val onError: ((Throwable) -> Unit)?) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        onError?.invoke(error)
    }
}
