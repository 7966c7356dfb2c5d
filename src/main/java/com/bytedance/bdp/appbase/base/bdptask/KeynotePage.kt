package com.bytedance.bdp.appbase.base.bdptask

import android.os.Handler
import android.os.Looper
import com.bytedance.bdp.bdpbase.annotation.BdpServiceImpl
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import kotlin.math.max

/**
 * The platform's default BdpPoolService (bound in BdpRuntimeProvider). A task waits out its delay,
 * is held back while its lifecycle is paused or its group has as many tasks running as it allows,
 * then goes to one BdpTaskExecutor; it is kept by id until it finishes or is cancelled.
 */
@BdpServiceImpl(services = [BdpPoolService::class], priority = -10)
class KeynotePage : BdpPoolService, TaskListener {
    private val executor = BdpTaskExecutor(Runtime.getRuntime().availableProcessors(),
            max(8, Runtime.getRuntime().availableProcessors() * 2)).also { it.listener = this }

    private val tasks = ConcurrentHashMap<Int, BdpTask>()

    // Tasks that were let through to the executor and are not done yet
    private val started = ConcurrentHashMap.newKeySet<Int>()

    private val delayHandler by lazy { Handler(Looper.getMainLooper()) }

    override var uncaughtExceptionHandler: Thread.UncaughtExceptionHandler? = null

    // Null off the pool's threads: callers check it.
    override val threadTask: BdpTask
        get() = platformValue(executor.currentTask.get())

    override fun execute(task: BdpTask): Int {
        val command = PriorityFutureTask<Any?>(Runnable { runTask(task) }, null)
        command.bindTask(task)
        task.futureTask = command
        tasks[task.taskId] = task
        // The task's lifecycle is observed from its DELAY stage on, delayed or not
        task.setTaskStage(BdpTask.Stage.DELAY)
        if (task.delayMillis > 0) {
            delayHandler.postDelayed({
                task.setTaskStage(BdpTask.Stage.DELAY_FIN)
                offer(task)
            }, task.delayMillis)
        } else {
            task.setTaskStage(BdpTask.Stage.DELAY_FIN)
            offer(task)
        }
        return task.taskId
    }

    private fun runTask(task: BdpTask) {
        if (!task.setTaskStage(BdpTask.Stage.EXECUTE)) return
        try {
            task.runnable?.run()
        } catch (e: Throwable) {
            // The pool's handler takes errors of tasks that don't catch their own; without one the
            // task's future reports it
            val handler = uncaughtExceptionHandler
            if (task.tryCatch || handler == null) throw e
            handler.uncaughtException(Thread.currentThread(), e)
        }
    }

    // Hands the task to the executor unless it is still delaying, cancelled, paused or its group
    // is full
    @Synchronized
    private fun offer(task: BdpTask) {
        if (task.getTaskStage() < BdpTask.Stage.DELAY_FIN ||
                task.getTaskStage() >= BdpTask.Stage.CANCEL || started.contains(task.taskId)) return
        if (task.lifecycle != null && task.lifecycle.curState != TaskLifecycle.State.Start) return
        if (task.groupIdValid() && task.groupConcurrent > 0 &&
                started.count { tasks[it]?.groupId == task.groupId } >= task.groupConcurrent) return
        val command = task.futureTask ?: return
        started.add(task.taskId)
        task.setTaskStage(BdpTask.Stage.QUEUE)
        executor.enqueue(command)
    }

    override fun onTaskDone(taskId: Int) {
        val task = tasks.remove(taskId) ?: return
        started.remove(taskId)
        task.setTaskStage(BdpTask.Stage.FINISH)
        if (task.groupIdValid()) {
            tasks.values.filter { it.groupId == task.groupId }.forEach { offer(it) }
        }
    }

    override fun isBlocked(taskId: Int): Boolean {
        val task = tasks[taskId] ?: return true
        return task.getTaskStage() == BdpTask.Stage.CANCEL
    }

    override fun futureGet(taskId: Int): Any? {
        return tasks[taskId]?.futureTask?.get()
    }

    override fun futureGet(taskId: Int, timeout: Long, unit: TimeUnit): Any? {
        return tasks[taskId]?.futureTask?.get(timeout, unit)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> invokeAll(task: BdpTask): List<Future<T>?>? {
        execute(task)
        return listOf(task.futureTask as Future<T>?)
    }

    override fun <T> cancelAll(futures: List<Future<T>?>?) {
        futures?.forEach { future ->
            val task = tasks.values.firstOrNull { it.futureTask === future }
            if (task != null) cancel(task, true) else future?.cancel(true)
        }
    }

    override fun cancelTask(taskId: Int, mayInterruptIfRunning: Boolean) {
        tasks[taskId]?.let { cancel(it, mayInterruptIfRunning) }
    }

    override fun cancelRunnable(runnable: Runnable?, mayInterruptIfRunning: Boolean) {
        runnable ?: return
        tasks.values.filter { it.runnable === runnable }.forEach { cancel(it, mayInterruptIfRunning) }
    }

    override fun cancelGroup(groupId: Int, mayInterruptIfRunning: Boolean) {
        tasks.values.filter { it.groupId == groupId }.forEach { cancel(it, mayInterruptIfRunning) }
    }

    override fun getGroupTaskCount(groupId: Int): Int {
        return tasks.values.count { it.groupId == groupId }
    }

    // A paused task waits; a started one is let through; a destroyed one is cancelled
    override fun updateLifecycle(taskId: Int) {
        val task = tasks[taskId] ?: return
        when (task.lifecycle?.curState) {
            TaskLifecycle.State.Destroy -> cancel(task, true)
            TaskLifecycle.State.Start -> offer(task)
            else -> Unit
        }
    }

    private fun cancel(task: BdpTask, mayInterruptIfRunning: Boolean) {
        if (!task.setTaskStage(BdpTask.Stage.CANCEL)) return
        task.futureTask?.let {
            executor.cancelCommand(it)
            it.cancel(mayInterruptIfRunning)
        }
        tasks.remove(task.taskId)
        val wasStarted = started.remove(task.taskId)
        task.setTaskStage(BdpTask.Stage.FINISH)
        if (wasStarted && task.groupIdValid()) {
            tasks.values.filter { it.groupId == task.groupId }.forEach { offer(it) }
        }
    }

    companion object {
        // A value of a Java call given as is, null included
        @Suppress("UNCHECKED_CAST")
        private fun <T> platformValue(value: Any?): T = value as T
    }
}
