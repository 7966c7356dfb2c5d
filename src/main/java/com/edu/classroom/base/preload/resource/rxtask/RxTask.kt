/*
 * Base class for background jobs exposed as an RxJava Single that report progress to an optional
 * callback on the main thread. Subscribing posts a start message and then runs the subclass's emit
 * on the io scheduler. It then posts a success or error message and, last, a complete message.
 * pause, resume and stop run the subclass hooks on the caller's thread and post their own
 * messages. Every message goes through one main-looper Handler, so the callback receives them one
 * at a time, in posting order.
 */
package com.edu.classroom.base.preload.resource.rxtask

import android.os.Handler
import android.os.Looper
import android.os.Message
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleObserver
import io.reactivex.schedulers.Schedulers

abstract class RxTask<T>(val callback: RxTaskCallback<T>? = null) : Single<T>() {
    private var state: Int = -1
    /**
     * Runs on the main thread: it records the message code in state and routes it to the matching
     * callback method, while unknown codes reset state to -1 and are left unhandled.
     */
    val handler: Handler = Handler(Looper.getMainLooper(), object : Handler.Callback {
        override fun handleMessage(message: Message): Boolean {
            state = message.what
            return when (message.what) {
                RX_TASK_START -> { //在emit前调用
                    callback?.onStart()
                    true
                }
                RX_TASK_SUCCESS -> {
                    callback?.onSuccess(message.obj as T)
                    true
                }
                RX_TASK_ERROR -> {
                    callback?.onError(message.obj as Exception)
                    true
                }
                RX_TASK_COMPLETE -> { //在emit后调用，包括onError
                    callback?.onComplete()
                    true
                }
                RX_TASK_PAUSE -> {
                    callback?.onPause()
                    true
                }
                RX_TASK_STOP -> {
                    callback?.onStop()
                    true
                }
                else -> {
                    state = -1
                    false
                }
            }
        }
    })

    /** The tag a runner finds this task by (RxSyncTaskRunner.findTask). */
    @set:JvmName("assignData")
    var data: Any? = null

    /**
     * The property setter is named assignData on the JVM because it and this function would
     * otherwise share the signature setData(Object).
     */
    fun setData(tag: Any?) {
        data = tag
    }

    abstract fun emit(emitter: SingleEmitter<T>)

    public override fun subscribeActual(observer: SingleObserver<in T>) {
        // emit must end by calling onSuccess or onError on the emitter; doFinally then posts the
        // complete message after the result message, and it also posts it when the subscription is
        // disposed.
        Single.create<T> { emitter ->
            handler.sendEmptyMessage(RX_TASK_START)
            emit(emitter)
        }.subscribeOn(Schedulers.io())
            .doOnSuccess { t ->
                val message = Message.obtain()
                message.obj = t
                message.what = RX_TASK_SUCCESS
                handler.sendMessage(message)
            }
            .doOnError { e ->
                val message = Message.obtain()
                message.obj = e
                message.what = RX_TASK_ERROR
                handler.sendMessage(message)
            }
            .doFinally {
                handler.sendEmptyMessage(RX_TASK_COMPLETE)
            }
            .subscribe(observer)
    }

    open fun onPause() {}

    open fun onStop() {}

    open fun onResume() {}

    /**
     * The hook runs on the caller's thread before the message is posted, so it starts before the
     * callback's onPause runs on the main thread.
     */
    fun pause() {
        onPause()
        handler.sendEmptyMessage(RX_TASK_PAUSE)
    }

    /**
     * Picks the paused work up again. The callback hears it as onStop, the end of the pause, so a
     * callback timing the work restarts its clock there.
     */
    fun resume() {
        onResume()
        handler.sendEmptyMessage(RX_TASK_STOP)
    }

    fun stop() {
        onStop()
        handler.sendEmptyMessage(RX_TASK_STOP)
    }

    /**
     * Handler message codes; the handler ignores any other code.
     */
    companion object {
        const val RX_TASK_START = 0
        const val RX_TASK_SUCCESS = 1
        const val RX_TASK_ERROR = 2
        const val RX_TASK_COMPLETE = 3
        const val RX_TASK_PAUSE = 4
        const val RX_TASK_STOP = 5
    }

}
