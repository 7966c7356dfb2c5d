/*
 * Wraps TraceCompat so that trace sections named "Task:" plus a task id or message are opened and
 * closed only while InitContext reports tracing enabled.
 */
package com.bytedance.lego.init.util

import com.bytedance.lego.init.InitContext
import com.bytedance.lego.init.model.TaskInfo

object TaskLogger {

    fun logTask(taskInfo: TaskInfo) {
        if (!InitContext.isTraceEnabled()) {
            return
        }
        // Either open method pairs with either close method, because endSection closes whichever
        // section was opened last on this thread.
        androidx.core.os.TraceCompat.beginSection("Task:" + taskInfo.taskId)
    }

    fun endTrace() {
        if (!InitContext.isTraceEnabled()) {
            return
        }
        androidx.core.os.TraceCompat.endSection()
    }

    fun logMessage(message: String) {
        if (!InitContext.isTraceEnabled()) {
            return
        }
        androidx.core.os.TraceCompat.beginSection("Task:$message")
    }

    fun flushTrace() {
        if (!InitContext.isTraceEnabled()) {
            return
        }
        androidx.core.os.TraceCompat.endSection()
    }
}
