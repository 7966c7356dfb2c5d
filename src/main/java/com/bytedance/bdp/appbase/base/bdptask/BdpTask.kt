/*
 * Describes an immutable task whose settings are gathered by Builder into a TaskConfig and copied
 * into val fields once, at construction. start hands the task to BdpPool.execute and returns its
 * Int. Its Stage is guarded by the task's own monitor and can only move forward. Entering DELAY
 * hooks the optional lifecycle into BdpPool.updateLifecycle and starts observing it, and FINISH
 * stops observing. stageListener hears each accepted stage. newBuilder seeds a fresh builder from
 * an existing task, so a derived task gets a new id unless one is set.
 */
package com.bytedance.bdp.appbase.base.bdptask

import androidx.annotation.Keep
import androidx.lifecycle.LifecycleOwner

import com.bytedance.bdp.appbase.base.log.BdpLogger

import java.util.LinkedList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max

class BdpTask private constructor(config: TaskConfig) {
    companion object {

        /**
         * Shared by every task. incrementAndGet makes the first generated id 1, which leaves 0
         * free to mean "not set" in the taskId initializer.
         */
        private val taskIdCounter: AtomicInteger = AtomicInteger(0)

        @Keep
        @JvmStatic
        fun produceGroupId(): Int {
            // Ids start at 1, so a produced id never collides with 0, which groupIdValid treats as
            // "no group".
            return groupIdCounter.incrementAndGet()
        }

        private val groupIdCounter: AtomicInteger = AtomicInteger(0)

    }

    @Keep
    enum class TaskType {
        IO,
        CPU,
        OWN,
        LOGIC,
        MAIN
    }

    /**
     * Declaration order matters because setTaskStage compares stages by ordinal. With CANCEL
     * before FINISH, FINISH is still accepted after CANCEL, but CANCEL is rejected once FINISH is
     * reached.
     */
    @Keep
    enum class Stage {
        CREATE,

        DELAY,

        DELAY_FIN,

        QUEUE,

        EXECUTE,

        CANCEL ,

        FINISH
    }

    class Builder {
        private val sConfig: TaskConfig

        constructor() {
            sConfig = TaskConfig()
        }

        /**
         * Copies every setting except taskId and trace, so a task built from this builder draws a
         * new id from the counter. The lifecycle goes through copy() instead of being assigned
         * directly.
         */
        internal constructor(task: BdpTask) {
            sConfig = TaskConfig()
            sConfig.priority = task.priority
            sConfig.runnable = task.runnable
            sConfig.delayMillis = task.delayMillis
            sConfig.queueHead = task.queueHead
            sConfig.queueTail = task.queueTail
            sConfig.tryCatch = task.tryCatch
            sConfig.taskType = task.taskType
            sConfig.isDefTaskType = task.isDefTaskType
            sConfig.groupId = task.groupId
            sConfig.groupConcurrent = task.groupConcurrent
            sConfig.debugTag = task.debugTag
            sConfig.stageListener = task.stageListener
            if (task.lifecycle != null) {
                sConfig.lifecycle = task.lifecycle?.copy()
            }
        }

        @Keep
        fun priority(priority: Int): Builder {
            sConfig.priority = priority
            return this
        }

        @Keep
        fun delayedMillis(delayedMillis: Long): Builder {
            return delayed(delayedMillis, TimeUnit.MILLISECONDS)
        }

        @Keep
        fun delayed(time: Long, unit: TimeUnit): Builder {
            // Negative times throw IllegalArgumentException. Zero leaves any earlier delay in
            // place: delayed(2, SECONDS) stores 2000, and a later delayed(0, SECONDS) keeps it.
            require(time >= 0) { "time < 0: $time" }
            if (time > 0) {
                sConfig.delayMillis = unit.toMillis(time)
            }
            return this
        }

        @Keep
        fun head(bool: Boolean): Builder {
            sConfig.queueHead = bool
            return this
        }

        @Keep
        fun head(): Builder {
            return head(true)
        }

        @Keep
        fun tail(bool: Boolean): Builder {
            sConfig.queueTail = bool
            return this
        }

        @Keep
        fun tail(): Builder {
            return tail(true)
        }

        @Keep
        fun runnable(runnable: Runnable): Builder {
            sConfig.runnable = runnable
            // Also sets trace to the runnable's class name, which a later trace() call can
            // overwrite.
            return trace(TaskTraceUtil.getClassName(runnable.javaClass))
        }

        @Keep
        fun runnable(r: () -> Unit): Builder {
            // The lambda is wrapped in a Runnable. The inner call first records the wrapper's
            // class as trace, and the next line replaces it with the lambda's own class name.
            runnable(Runnable {
                r.invoke()
            })
            return trace(TaskTraceUtil.getClassName(r.javaClass))
        }

        @Keep
        fun tryCatch(): Builder {
            sConfig.tryCatch = true
            return this
        }

        @Keep
        fun tryCatch(b: Boolean): Builder {
            sConfig.tryCatch = b
            return this
        }

        @Keep
        fun onLogic(): Builder {
            return taskType(TaskType.LOGIC)
        }

        @Keep
        fun onMain(): Builder {
            return taskType(TaskType.MAIN)
        }

        @Keep
        fun onIO(): Builder {
            return taskType(TaskType.IO)
        }

        @Keep
        fun onCPU(): Builder {
            return taskType(TaskType.CPU)
        }

        @Keep
        fun onOWN(): Builder {
            return taskType(TaskType.OWN)
        }

        @Keep
        fun taskType(taskType: TaskType): Builder {
            // Clearing isDefTaskType records that a type was chosen explicitly. Every onXxx
            // shortcut routes through here.
            sConfig.isDefTaskType = false
            sConfig.taskType = taskType
            return this
        }

        @Keep
        fun groupId(code: Int): Builder {
            sConfig.groupId = code
            return this
        }

        @Keep
        fun groupConcurrent(count: Int): Builder {
            // Clamped so at least one task of the group is allowed: 0 or -3 both become 1.
            sConfig.groupConcurrent = max(1, count)
            return this
        }

        @Keep
        fun taskId(taskId: Int): Builder {
            // 0 means "assign automatically"; any other value is used verbatim as the task's id.
            sConfig.taskId = taskId
            return this
        }

        @Keep
        fun debugTag(name: String): Builder {
            sConfig.debugTag = name
            return this
        }

        @Keep
        fun trace(name: String?): Builder {
            sConfig.trace = name
            return this
        }

        @Keep
        fun lifecycle(lifecycle: TaskLifecycle?): Builder {
            sConfig.lifecycle = lifecycle
            return this
        }

        @Keep
        fun lifecycle(aBdpLifecycleOwner: LifecycleOwner?): Builder {
            if (aBdpLifecycleOwner != null) {
                sConfig.lifecycle = TaskLifecycle().with(aBdpLifecycleOwner)
            } else {
                // A null owner clears any lifecycle set earlier.
                sConfig.lifecycle = null
            }
            return this
        }

        @Keep
        fun lifecycleOnlyDestroy(aBdpLifecycleOwner: LifecycleOwner?): Builder {
            if (aBdpLifecycleOwner != null) {
                // Unlike lifecycle(owner), this replaces the pause and start events with
                // TaskLifecycle.Event.NoEvent.
                sConfig.lifecycle =
                        TaskLifecycle()
                                .with(aBdpLifecycleOwner)
                                .pause(TaskLifecycle.Event.NoEvent)
                                .start(TaskLifecycle.Event.NoEvent)
            } else {
                sConfig.lifecycle = null
            }
            return this
        }

        @Keep
        fun stageListener(stageListener: ((Stage) -> Unit)?): Builder {
            sConfig.stageListener = stageListener
            return this
        }

        @Keep
        fun build(): BdpTask {
            // Each call creates a new task from the current config. Without an explicit taskId,
            // two builds give two different ids, and later builder changes do not alter tasks
            // already built.
            return BdpTask(sConfig)
        }

        @Keep
        fun start(): Int {
            return build().start()
        }
    }

    /**
     * Starts at CREATE; it is read and written only while holding this task's monitor.
     */
    private var stage = Stage.CREATE

    /**
     * getTraceString reads it while holding the list's own monitor rather than the task's.
     */
    @JvmField
    val traceList = LinkedList<String?>()

    @Keep
    @JvmField
    val priority: Int = config.priority

    @Keep
    @JvmField
    val runnable: Runnable? = config.runnable

    @Keep
    @JvmField
    val delayMillis: Long = config.delayMillis

    @Keep
    @JvmField
    val queueHead: Boolean = config.queueHead

    @Keep
    @JvmField
    val queueTail : Boolean = config.queueTail

    @Keep
    @JvmField
    val tryCatch: Boolean = config.tryCatch

    @Keep
    @JvmField
    val taskType: TaskType = config.taskType

    @Keep
    @JvmField
    val isDefTaskType: Boolean = config.isDefTaskType

    @Keep
    @JvmField
    val groupId: Int = config.groupId

    @Keep
    fun groupIdValid(): Boolean {
        return groupId != 0
    }

    @Keep
    @JvmField
    val groupConcurrent: Int = config.groupConcurrent

    @Keep
    @JvmField
    val lifecycle: TaskLifecycle? = config.lifecycle

    @Keep
    @JvmField
    val stageListener: ((Stage) -> Unit)? = config.stageListener

    @Keep
    @JvmField
    val debugTag: String? = config.debugTag

    @Keep
    @JvmField
    val taskId: Int = if (config.taskId != 0) config.taskId else taskIdCounter.incrementAndGet()

    @Keep
    @JvmField
    val trace: String? = config.trace

    @Keep
    fun getTraceString(): String {
        // Entries are joined with no separator, and a null entry appends the text "null".
        synchronized(traceList) {
            val stringBuilder = StringBuilder()
            for (traceValue in traceList) {
                stringBuilder.append(traceValue)
            }
            return stringBuilder.toString()
        }
    }

    // Stages only move forward; a stage not after the current one is rejected.
    internal fun setTaskStage(taskStage: Stage): Boolean {
        // Comparison is by ordinal, and equal stages are rejected too. Setting DELAY twice is
        // therefore refused, so the lifecycle callback is wrapped at most once. For example, at
        // EXECUTE a CANCEL is accepted, while at FINISH a CANCEL is refused and only logged as
        // "stage maybe".
        synchronized(this) {
            if (taskStage <= stage) {
                if (taskStage == Stage.CANCEL) {
                    if (!debugTag.isNullOrEmpty()) {
                        BdpLogger.d(debugTag, "BdpTask taskId:$taskId stage maybe :${taskStage.name}")
                    }
                }
                return false
            }
            stage = taskStage
        }
        // Logging, the lifecycle hooks and the listener run after the monitor is released, so
        // stageListener is never called while holding the task lock.
        if (!debugTag.isNullOrEmpty()) {
            BdpLogger.d(debugTag, "BdpTask taskId:$taskId stage changed:${taskStage.name}")
        }
        if (null != lifecycle) {
            if (taskStage == Stage.DELAY) {
                // Wrap the existing callback so lifecycle changes also reach the pool.
                val originStateChanged = lifecycle.stateChanged
                lifecycle.stateChanged = { event, oldState, newState ->
                    if (!debugTag.isNullOrEmpty()) {
                        BdpLogger.d(debugTag, "BdpTask taskId:$taskId lifecycle event:${event.name}")
                    }
                    BdpPool.updateLifecycle(taskId)
                    originStateChanged?.invoke(event, oldState, newState)
                }
                // Observation starts only after the wrapper is installed, so the first event
                // already reaches the pool. A task that never enters DELAY never starts observing.
                lifecycle.startObserving()
            } else if (taskStage == Stage.FINISH) {
                // Only FINISH stops observation here; reaching CANCEL does not call stopObserving.
                lifecycle.stopObserving()
            }
        }
        stageListener?.invoke(taskStage)
        // The stage was accepted above, but another thread may have advanced it while the listener
        // ran, in which case false is returned.
        return taskStage == stage
    }

    @Keep
    fun getTaskStage(): Stage {
        synchronized(this) {
            return stage
        }
    }

    /**
     * Null until assigned; nothing in this class sets it.
     */
    @JvmField
    var futureTask: PriorityFutureTask<*>? = null

    @Keep
    fun newBuilder(): Builder {
        return Builder(this)
    }

    @Keep
    fun start(): Int {
        return BdpPool.execute(this)
    }
}
