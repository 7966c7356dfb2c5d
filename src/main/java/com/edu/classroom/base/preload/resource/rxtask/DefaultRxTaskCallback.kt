package com.edu.classroom.base.preload.resource.rxtask

/**
 * An RxTaskCallback that ignores every event; callers override the ones they need. A state change
 * also reaches [onStatusCode] and an error [onFailure], the names some callers use.
 */
abstract class DefaultRxTaskCallback<T> : RxTaskCallback<T> {
    override fun onStart() {}
    override fun onStateChanged(state: Int) {
        onStatusCode(state)
    }
    override fun onSuccess(data: T) {}
    override fun onError(e: Throwable) {
        onFailure(e)
    }
    override fun onStop() {}
    override fun onPause() {}
    override fun onComplete() {}
    open fun onStatusCode(statusCode: Int) {}
    open fun onFailure(e: Throwable) {}
}
