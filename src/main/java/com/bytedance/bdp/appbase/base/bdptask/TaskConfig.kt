package com.bytedance.bdp.appbase.base.bdptask

/**
 * What BdpTask.Builder collects before a BdpTask is built. A task without an explicit type runs as
 * a LOGIC task and keeps isDefTaskType, so a pool may still pick its type.
 */
internal class TaskConfig {
    var priority: Int = 0
    var runnable: Runnable? = null
    var delayMillis: Long = 0
    var queueHead: Boolean = false
    var queueTail: Boolean = false
    var tryCatch: Boolean = false
    var taskType: BdpTask.TaskType = BdpTask.TaskType.LOGIC
    var isDefTaskType: Boolean = true
    var groupId: Int = 0
    var groupConcurrent: Int = 1
    var taskId: Int = 0
    var debugTag: String? = null
    var trace: String? = null
    var lifecycle: TaskLifecycle? = null
    var stageListener: ((BdpTask.Stage) -> Unit)? = null
}
