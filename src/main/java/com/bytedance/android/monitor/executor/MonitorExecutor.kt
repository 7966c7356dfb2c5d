/*
 * Gives one lazily created shared thread pool for background work. Tasks are submitted wrapped, so
 * an Exception a task throws is logged through ExceptionLogger and does not escape the worker
 * thread.
 */
package com.bytedance.android.monitor.executor

import com.bytedance.android.monitor.util.ExceptionLogger
import com.bytedance.android.monitor.runnable.SafeRunnable
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object MonitorExecutor {
    private var executor: ExecutorService? = null
    private var coreSize = 4
    private var maxSize = 8
    private var keepAliveSeconds = 15L

    /**
     * Synchronized so that concurrent first calls create only one pool. The queue has no bound,
     * and tasks the pool rejects, such as after shutdown, are dropped without an error.
     */
    @Synchronized
    fun getExecutor(): ExecutorService {
        if (executor == null) {
            executor = ThreadPoolExecutor(
                coreSize,
                maxSize,
                keepAliveSeconds,
                TimeUnit.SECONDS,
                LinkedBlockingQueue<Runnable>(),
                ThreadPoolExecutor.DiscardPolicy()
            )
        }
        return executor!!
    }

    private class SafeTask(private val task: () -> Unit) : Runnable {
        override fun run() {
            try {
                task.invoke()
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
            }
        }
    }

    fun submitRunnable(runnable: () -> Unit) {
        getExecutor().execute(SafeTask(runnable))
    }

    fun submitRunnable(runnable: Runnable) {
        getExecutor().execute(SafeRunnable(runnable))
    }
}
