package com.dallaren.android.threadpool

import android.os.Handler
import android.os.Looper

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/**
 * Runs the block on the io pool.
 */
fun runAsync(block: () -> Unit) {
    PrekThreadPool.io().execute(block)
}

/**
 * Runs the block at once when already on the main thread, otherwise posts it there.
 */
fun runInMainThread(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        block()
    } else {
        mainHandler.post(block)
    }
}
