/*
 * Decides whether an init task belongs to the running process by matching its runInProcess entries
 * against the process name and role read from InitContext; a separate check flags a task by its
 * process value.
 */
package com.bytedance.lego.init.util

import com.bytedance.lego.init.InitContext
import com.bytedance.lego.init.config.ProcessMatchMode
import com.bytedance.lego.init.model.TaskInfo

fun TaskInfo.isInternalTask(): Boolean = "init_shceduler_internal_task" == process


fun TaskInfo.shouldRunInCurrentProcess(): Boolean {
    if (runInProcess.contains("all")) {
        return true
    }
    if (runInProcess.contains(InitContext.getProcessInfo().getProcessName())) {
        return true
    }

    // In the main process only a literal "main" entry can still match here, so the suffix and
    // substring modes below are never tried.
    if (InitContext.getProcessInfo().isMainProcess()) {
        return runInProcess.contains("main")
    }

    if (runInProcess.contains("nonmain")) {
        return true
    }

    // Example: in ENDWITH mode an entry ":push" matches process "com.app:push" ignoring case; any
    // other mode falls through to false.
    when (InitContext.getProcessMatchMode()) {
        ProcessMatchMode.ENDWITH -> {
            runInProcess.forEach {
                if (InitContext.getProcessInfo().getProcessName().endsWith(it, true)) {
                    return true
                }
            }
        }
        ProcessMatchMode.CONTAIN -> {
            runInProcess.forEach {
                if (InitContext.getProcessInfo().getProcessName().contains(it, true)) {
                    return true
                }
            }
        }
        else -> {
        }
    }
    return false
}
