package com.edu.room.base

import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/**
 * The first context of type [clazz] found by unwrapping [context] through its ContextWrapper base
 * contexts, or null when there is none.
 */
fun <T> findOwner(context: Context?, clazz: Class<T>): T? {
    var current = context
    while (current != null) {
        if (clazz.isInstance(current)) {
            return clazz.cast(current)
        }
        current = (current as? ContextWrapper)?.baseContext
    }
    return null
}

/**
 * Runs [block] at once when called on the main thread, otherwise posts it to the main thread.
 */
fun runOnMain(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        block()
    } else {
        mainHandler.post(block)
    }
}
