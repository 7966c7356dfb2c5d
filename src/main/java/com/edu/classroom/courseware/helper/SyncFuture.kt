package com.edu.classroom.courseware.helper

import java.util.concurrent.CountDownLatch

/**
 * A value handed from one thread to another once: get() blocks until set() has run, then returns
 * what was set (which may be null). Later sets are ignored.
 */
class SyncFuture<T> {
    private val latch = CountDownLatch(1)

    @Volatile
    private var value: T? = null

    fun set(value: T?) {
        synchronized(this) {
            if (latch.count == 0L) return
            this.value = value
            latch.countDown()
        }
    }

    fun get(): T? {
        latch.await()
        return value
    }
}
