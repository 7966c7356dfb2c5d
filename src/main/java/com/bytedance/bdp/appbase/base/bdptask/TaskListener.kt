package com.bytedance.bdp.appbase.base.bdptask

/**
 * Told by BdpTaskExecutor when a task is done, and asked whether a task must wait.
 */
interface TaskListener {
    fun onTaskDone(taskId: Int)

    fun isBlocked(taskId: Int): Boolean
}
