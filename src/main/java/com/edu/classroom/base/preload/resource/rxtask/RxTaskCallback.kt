/*
 * Listener that RxTask notifies on the main thread of start, result, pause, stop and completion.
 */
package com.edu.classroom.base.preload.resource.rxtask

interface RxTaskCallback<T> {
    fun onStart()
    fun onStateChanged(state: Int)
    fun onSuccess(data: T)
    fun onError(e: Throwable)
    fun onStop()
    fun onPause()
    fun onComplete()
}
