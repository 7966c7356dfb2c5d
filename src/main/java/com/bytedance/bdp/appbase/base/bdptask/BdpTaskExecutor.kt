/*
 * Routes PriorityFutureTask commands by type: LOGIC commands go to a priority queue drained by a
 * dedicated background HandlerThread, MAIN commands go to a priority queue drained by a Handler on
 * the main looper, and all others go to a shared PriorityTaskQueue whose per-type counters cap how
 * many run at once. Each LOGIC or MAIN enqueue posts one message that polls and runs one command,
 * while other enqueues may start a TaskRunnable that keeps polling until the queue yields nothing.
 * Every path first asks the optional listener whether the task id is blocked and, after running,
 * reports onTaskDone. The thread-local currentTask lets a task enqueued from inside another
 * inherit that parent's trace list.
 */
package com.bytedance.bdp.appbase.base.bdptask

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.os.Process
import com.bytedance.bdp.appbase.base.bdptask.BdpTask.TaskType
import com.bytedance.bdp.bdpbase.manager.BdpManager
import com.bytedance.bdp.serviceapi.defaults.thread.BdpThreadService
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.Lazy
import kotlin.lazy
import kotlin.math.max

/**
 * cpuCores feeds both derived limits: 8 cores give ownThreadCount 4 and cpuThreadCount 6, while 2
 * cores give 2 and 2 because max keeps both at least 2.
 */
class BdpTaskExecutor(cpuCores: Int, maximumPoolSize: Int) {

    // Core pool size of the Own executor and concurrency limit of OWN tasks, derived from cpuCores
    private val ownThreadCount: Int = max(2, cpuCores / 2)

    // Concurrency limit of IO and other tasks
    private val maxPoolSize: Int = maximumPoolSize

    // Concurrency limit of CPU tasks, derived from cpuCores
    private val cpuThreadCount: Int = max(2, cpuCores - 2)

    // Use [PriorityTaskQueue] to schedule IO, Own and CPU tasks
    private val taskQueue = PriorityTaskQueue<PriorityFutureTask<*>>(
        object : PriorityTaskQueue.QueueLimits() {

            // The count must cover every index that getQueueIndex can return, which is 0 to 2.
            override fun getQueueCount(): Int {
                // Three queues: IO, Own, CPU
                return 3
            }

            // MAIN and LOGIC never reach taskQueue, because enqueue routes them away first, so in
            // practice only IO and unlisted types share index 0.
            override fun getQueueIndex(taskType: TaskType): Int {
                return when (taskType) {
                    TaskType.CPU -> 1
                    TaskType.OWN -> 2
                    else -> 0 // IO Queue as default
                }
            }

            // dispatch starts a new runner for a type only while taskQueue.hasCapacity reports
            // room under this limit.
            override fun getConcurrencyLimit(taskType: TaskType): Int {
                return when (taskType) {
                    TaskType.CPU -> cpuThreadCount
                    TaskType.OWN -> ownThreadCount
                    else -> maxPoolSize // IO Limit as default
                }
            }

        })

    /***** Queue Variables Start *****/
    private val mainBusy = AtomicBoolean(false)     // Main Thread Busy State
    private val logicBusy = AtomicBoolean(false)    // Logic Thread Busy State

    // The Logic Thread priority queue
    private val logicPriorityQueue: BlockingQueue<PriorityFutureTask<*>> =
        PriorityBlockingQueue()

    // The Main Thread priority queue
    private val mainPriorityQueue: BlockingQueue<PriorityFutureTask<*>> =
        PriorityBlockingQueue()
    /***** Queue Variables End *****/

    // The Own thread pool executor
    private val ownExecutor: ThreadPoolExecutor = ThreadPoolExecutor(
        ownThreadCount, ownThreadCount,
        60L, TimeUnit.SECONDS, LinkedBlockingQueue(),
        BdpThreadFactory()
    ).apply {
        // Core threads also end after 60 idle seconds, so an idle pool keeps no threads alive.
        allowCoreThreadTimeOut(true)
    }


    // 1.Message Handler in Main Thread
    // Main Task: use the UI thread
    private val mainHandler: Lazy<Handler> = lazy {
        // Created only on the first MAIN enqueue.
        object : Handler(Looper.getMainLooper()) {

            override fun handleMessage(msg: Message) {
                mainBusy.set(true)
                var command: PriorityFutureTask<*>? = null
                var error: Throwable? = null
                // Poll takes the highest-priority command, not necessarily the one whose enqueue
                // sent this message; after cancelCommand removes a command, its extra message
                // finds null and returns.
                command = mainPriorityQueue.poll()
                // A blocked command is dropped: it never runs and the listener gets no onTaskDone
                // for it.
                if (command == null || shouldSkipCommandInMain(command)) {
                    mainBusy.set(false)
                    return
                }
                try {
                    // Clears any interrupt flag left on the thread so the task does not see a
                    // stale interrupt; the second call after the run keeps the next message from
                    // inheriting one.
                    Thread.interrupted()
                    currentTask.set(command.task)
                    command.task?.run {
                        val newTrace = "(${TaskType.MAIN}:${Process.myTid()})"
                        trace?.let {
                            TaskTraceUtil.addTrace(this, "$it$newTrace")
                        }
                    }
                    command.run()
                } catch (throwable: Throwable) {
                    error = throwable
                    // The error is only recorded before being rethrown, so the finally block still
                    // clears currentTask and notifies the listener before the exception
                    // propagates.
                    throw throwable
                } finally {
                    this@BdpTaskExecutor.currentTask.remove()
                    Thread.interrupted()
                    // Only notifies the listener; MAIN tasks never touch taskQueue counters.
                    finishMainCommand(command, error)
                    mainBusy.set(false)
                }
            }
        }
    }

    // 2.Message Handler in Logic Thread
    // Logic Task: use the new Logic Thread(10)
    private val logicHandler: Lazy<Handler> = lazy {
        // The background priority is lower than the default 0. The thread is created only
        // on the first LOGIC enqueue and is never quit.
        val t = HandlerThread("Bdp-Logic", Process.THREAD_PRIORITY_BACKGROUND)
        t.start()
        // Each message here handles one command, just as on the main handler.
        object : Handler(t.looper) {

            override fun handleMessage(msg: Message) {
                logicBusy.set(true)
                var command: PriorityFutureTask<*>? = null
                var error: Throwable? = null
                command = logicPriorityQueue.poll()
                if (command == null || shouldSkipCommandInLogic(command)) {
                    logicBusy.set(false)
                    return
                }
                try {
                    Thread.interrupted()
                    currentTask.set(command.task)
                    command.task?.run {
                        val newTrace = "(${TaskType.LOGIC}:${Process.myTid()})"
                        trace?.let {
                            TaskTraceUtil.addTrace(this, "$it$newTrace")
                        }
                    }
                    command.run()
                } catch (throwable: Throwable) {
                    error = throwable
                    throw throwable
                } finally {
                    this@BdpTaskExecutor.currentTask.remove()
                    Thread.interrupted()
                    // Same effect as finishMainCommand: a listener notification with no counter
                    // change.
                    finishOwnCommand(command, error)
                    logicBusy.set(false)
                }
            }
        }
    }

    /**
     * When null, no task is treated as blocked and no completion is reported.
     */
    @JvmField
    var listener: TaskListener? = null

    /**
     * Holds the task running on each thread, so enqueue calls made from inside a task can link the
     * new task to it.
     */
    @JvmField
    val currentTask: ThreadLocal<BdpTask> = ThreadLocal()

    fun enqueue(command: PriorityFutureTask<*>): Boolean {
        // A command with no task is rejected before it is queued.
        val task = command.task ?: throw IllegalArgumentException("BdpTask can not be null!!!")
        // Parent task is existent, link to the child task
        currentTask.get()?.traceList?.let { trace ->
            TaskTraceUtil.setTraceList(task, trace)
        }
        // The LOGIC check comes first, so a command that reports both LOGIC and MAIN goes to the
        // Logic thread.
        if (command.isLogicTask()) {
            logicPriorityQueue.add(command)
            logicHandler.value.sendMessage(logicHandler.value.obtainMessage(0, null))
        } else if (command.isMainTask()) {
            mainPriorityQueue.add(command)
            // A queue-head command posts at the front of the main looper's message queue, so its
            // poll runs before other pending messages; which command gets polled still follows
            // mainPriorityQueue order.
            if (command.isQueueHead()) {
                mainHandler.value.sendMessageAtFrontOfQueue(mainHandler.value.obtainMessage(0, null))
            } else {
                mainHandler.value.sendMessage(mainHandler.value.obtainMessage(0, null))
            }
        } else {
            // The command is added before dispatch so a runner started there can find it.
            taskQueue.add(command)
            dispatch(command.taskType)
        }
        // The result is always true; failures surface only as the exception above.
        return true
    }

    /**
     * Returns whether the command was still waiting; a command already polled is not affected.
     */
    fun cancelCommand(command: PriorityFutureTask<*>): Boolean {
        return if (command.isLogicTask()) {
            logicPriorityQueue.remove(command)
        } else if (command.isMainTask()) {
            mainPriorityQueue.remove(command)
        } else {
            taskQueue.remove(command)
        }
    }

    private fun shouldSkipCommandInLogic(command: PriorityFutureTask<*>): Boolean {
        return isListenerBlocking(command.taskId)
    }

    private fun finishOwnCommand(executingTask: PriorityFutureTask<*>?, ignoredException: Throwable?) {
        executingTask ?: return
        notifyListener(executingTask.taskId)
    }

    private fun shouldSkipCommandInMain(command: PriorityFutureTask<*>): Boolean {
        return isListenerBlocking(command.taskId)
    }

    private fun finishMainCommand(executingTask: PriorityFutureTask<*>?, ignoredException: Throwable?) {
        executingTask ?: return
        notifyListener(executingTask.taskId)
    }

    /**
     * Returns true when the listener blocks the task, which tells TaskRunnable to skip it.
     */
    private fun dequeueCommand(command: PriorityFutureTask<*>) : Boolean {
        // finishLogicCommand decrements this counter after the task runs; for a blocked task
        // TaskRunnable decrements it at once.
        taskQueue.incrementCounter(command.taskType)
        return isListenerBlocking(command.taskId)
    }

    private fun finishLogicCommand(executingTask: PriorityFutureTask<*>?, ignoredException: Throwable?) {
        executingTask ?: return
        taskQueue.decrementCounter(executingTask.taskType)
        notifyListener(executingTask.taskId)
    }

    private fun dispatch(type: TaskType) {
        val threadService: BdpThreadService = BdpManager.getInst().getService(BdpThreadService::class.java)
        when (type) {
            TaskType.OWN -> {
                if (taskQueue.hasCapacity(type)) {
                    // When no Own thread is executing, an extra IO runner is started as well; it
                    // polls with dequeueNext, so it can take commands of any queued type.
                    if (ownExecutor.activeCount == 0) {
                        threadService.executeIO(TaskRunnable(TaskType.IO))
                    }
                    ownExecutor.execute(TaskRunnable(type))
                }
            }
            TaskType.IO -> {
                if (taskQueue.hasCapacity(type)) {
                    threadService.executeIO(TaskRunnable(type))
                }
            }
            else -> {
                // Covers CPU and any other type that reached taskQueue.
                if (taskQueue.hasCapacity(type)) {
                    threadService.executeCPU(TaskRunnable(type))
                }
            }
        }
    }

    private fun notifyListener(taskId: Int) {
        listener?.onTaskDone(taskId)
    }

    private fun isListenerBlocking(taskId: Int): Boolean {
        return listener?.isBlocked(taskId) ?: false
    }

    /**
     * One runner drains commands in a loop until its poll returns null, so a single dispatch can
     * run many queued commands.
     */
    private inner class TaskRunnable(private val taskType: TaskType) : Runnable {

        override fun run() {
            var command: PriorityFutureTask<*>? = null
            var error: Throwable? = null
            while (true) {
                command = when (taskType) {
                    // A CPU runner passes both CPU and OWN to pollByType, while an OWN runner
                    // passes only OWN.
                    TaskType.CPU -> taskQueue.pollByType(TaskType.CPU, TaskType.OWN)
                    TaskType.OWN -> taskQueue.pollByType(TaskType.OWN)
                    else -> taskQueue.dequeueNext()
                }
                command ?: break
                if (dequeueCommand(command)) {
                    // Undoes the increment made in dequeueCommand, because a skipped command never
                    // reaches finishLogicCommand.
                    taskQueue.decrementCounter(command.taskType)
                    continue
                }
                try {
                    Thread.interrupted()
                    currentTask.set(command.task)
                    command.task?.run {
                        // The trace uses the runner's type rather than the command's, so an OWN
                        // task run by a CPU runner is traced as CPU.
                        val newTrace = "(${this@TaskRunnable.taskType}:${Process.myTid()})"
                        trace?.let {
                            TaskTraceUtil.addTrace(this, "$it$newTrace")
                        }
                    }
                    command.run()
                } catch (throwable: Throwable) {
                    error = throwable
                    // Rethrowing ends this runner's loop; commands still queued wait for another
                    // runner.
                    throw throwable
                } finally {
                    currentTask.remove()
                    Thread.interrupted()
                    // Decrements the counter of the command's own type, matching the increment in
                    // dequeueCommand even when runner and command types differ.
                    finishLogicCommand(command, error)
                }
            }
        }
    }

    companion object

}
