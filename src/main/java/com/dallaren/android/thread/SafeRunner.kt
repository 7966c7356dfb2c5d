/*
 * Runs a task and catches any Throwable, Errors included, printing its stack trace so the failure
 * does not reach the caller.
 */
package com.dallaren.android.thread

object SafeRunner {
    @JvmStatic
    fun runSafely(task: Runnable) {
        try {
            task.run()
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    @JvmStatic
    fun runSafely(task: () -> Unit) {
        runSafely(
            Runnable {
                task.invoke()
            }
        )
    }
}
