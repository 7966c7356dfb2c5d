package com.bytedance.bdp.appbase.base.bdptask

import android.os.Process
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * A Thread factory for Bdp Pool
 */
class BdpThreadFactory : ThreadFactory {

    private val group: ThreadGroup = ThreadGroup("BdpPool").apply {
        isDaemon = false
        // A thread cannot be given a higher priority than its group's maximum.
        maxPriority = Thread.MAX_PRIORITY
    }
    private val threadNumber: AtomicInteger = AtomicInteger(1)
    private val namePrefix: String = "BdpPool-"

    override fun newThread(runnable: Runnable): Thread {
        val threadNumInt: Int = threadNumber.getAndIncrement()
        val t: Thread = object : Thread(group, runnable, namePrefix + threadNumInt, 0L) {
            override fun run() {
                // setThreadPriority acts on the calling thread, so it must run on the new thread;
                // the foreground priority is higher than the default 0.
                Process.setThreadPriority(Process.THREAD_PRIORITY_FOREGROUND)
                super.run()
            }
        }
        // New threads inherit daemon status and priority from the creating thread.
        if (t.isDaemon) {
            t.isDaemon = false
        }
        if (t.priority != Thread.NORM_PRIORITY) {
            t.priority = Thread.NORM_PRIORITY
        }
        return t
    }
}
