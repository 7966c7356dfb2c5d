/*
 * Forwards all task scheduling to the BdpPoolService fetched from BdpManager when the object is
 * first used. Every execute, postLogic and postMain overload ends in execute(BdpTask), after
 * building a BdpTask with a type or target, an optional millisecond delay and an optional
 * lifecycle binding. runOnMain and runOnAsyncIfMain choose between running the work inline and
 * submitting it, depending on whether the caller is on the main looper thread. The thread queries
 * and trace helpers read the service's threadTask for the calling thread. Initialization installs
 * a reporting uncaught-exception handler on the service.
 */
package com.bytedance.bdp.appbase.base.bdptask

import android.os.Looper

import androidx.annotation.Keep
import androidx.lifecycle.LifecycleOwner

import com.bytedance.bdp.appbase.base.info.BdpAppInfoUtil
import com.bytedance.bdp.appbase.base.monitor.BdpExceptionMonitor
import com.bytedance.bdp.bdpbase.manager.BdpManager

import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * 线程池，接口转发
 */
object BdpPool {
    /**
     * service
     */
    private val poolService = BdpManager.getInst().getService(BdpPoolService::class.java)

    /**
     * This block runs after poolService is assigned, because Kotlin runs property initializers and
     * init blocks in declaration order. The previous handler is read before the new one is set, so
     * the wrapper forwards to that handler rather than to itself.
     */
    init {
        val oldHandler = getUncaughtExceptionHandler()
        setUncaughtExceptionHandler(
            object : Thread.UncaughtExceptionHandler {
                // Every exception that the service routes here is reported under the
                // threadpool-exception tag. It is passed on to the previous handler only when the
                // channel is local_test; otherwise reporting is all that happens.
                override fun uncaughtException(t: Thread, e: Throwable) {
                    BdpExceptionMonitor.reportCustomException(
                        null,
                        null,
                        "threadpool-exception",
                        e
                    )
                    val bdpAppInfoUtil = BdpAppInfoUtil.getInstance()
                    // 本地测试渠道下交给原有的处理器
                    if ("local_test" == bdpAppInfoUtil.channel) {
                        // The safe call means nothing more happens on the test channel if no
                        // handler was installed before.
                        oldHandler?.uncaughtException(t, e)
                    }
                }
            }
        )
    }

    /**
     * 通用任务执行接口
     */
    @JvmStatic
    @Keep
    fun execute(task: BdpTask): Int {
        // Every convenience overload below ends here; it returns the Int that the service produces
        // for the task.
        return poolService.execute(task)
    }

    // 线程池方法接口

    /**
     * 获取该future对应的结果,这是一个阻塞方法
     */
    @JvmStatic
    @Keep
    @Throws(ExecutionException::class, InterruptedException::class)
    fun futureGet(taskId: Int): Any? {
        return poolService.futureGet(taskId)
    }

    /**
     * 获取该future对应的结果,这是一个阻塞方法
     */
    @JvmStatic
    @Keep
    @Throws(ExecutionException::class, InterruptedException::class, TimeoutException::class)
    fun futureGet(taskId: Int, timeout: Long, unit: TimeUnit): Any? {
        return poolService.futureGet(taskId, timeout, unit)
    }

    /**
     * cancel 所有的tasks
     */
    @JvmStatic
    @Keep
    fun <T> cancelAll(futures: ArrayList<Future<T>>) {
        poolService.cancelAll(futures)
    }

    /**
     * cancel 一个group
     */
    @JvmStatic
    @Keep
    fun cancelGroup(groupId: Int) {
        // Defaults mayInterruptIfRunning to true; the Runnable and task-id overloads below use the
        // same default.
        cancelGroup(groupId, true)
    }

    /**
     * cancel 一个group
     */
    @JvmStatic
    @Keep
    fun cancelGroup(groupId: Int, mayInterruptIfRunning: Boolean) {
        poolService.cancelGroup(groupId, mayInterruptIfRunning)
    }

    /**
     * cancel 一个runnable
     */
    @JvmStatic
    @Keep
    fun cancelRunnable(runnable: Runnable?) {
        cancelRunnable(runnable, true)
    }

    /**
     * cancel 一个runnable
     */
    @JvmStatic
    @Keep
    fun cancelRunnable(runnable: Runnable?, mayInterruptIfRunning: Boolean) {
        poolService.cancelRunnable(runnable, mayInterruptIfRunning)
    }

    /**
     * cancel 一个task
     */
    @JvmStatic
    @Keep
    fun cancelTask(taskId: Int) {
        cancelTask(taskId, true)
    }

    /**
     * cancel 一个task
     */
    @JvmStatic
    @Keep
    fun cancelTask(taskId: Int, mayInterruptIfRunning: Boolean) {
        poolService.cancelTask(taskId, mayInterruptIfRunning)
    }

    /**
     * get current exec task count for group
     */
    @JvmStatic
    @Keep
    fun getGroupTaskCount(groupId: Int): Int {
        return poolService.getGroupTaskCount(groupId)
    }

    /**
     * 更新生命周期
     */
    internal fun updateLifecycle(taskId: Int) {
        poolService.updateLifecycle(taskId)
    }

    // 线程池的未捕获异常处理器
    @JvmStatic
    @Keep
    fun setUncaughtExceptionHandler(handler: Thread.UncaughtExceptionHandler) {
        // This replaces the service handler outright, so the reporting wrapper from init is lost
        // unless the caller first reads it with getUncaughtExceptionHandler and chains to it.
        poolService.uncaughtExceptionHandler = handler
    }

    @JvmStatic
    @Keep
    fun getUncaughtExceptionHandler(): Thread.UncaughtExceptionHandler? {
        return poolService.uncaughtExceptionHandler
    }

    /** CPU相关接口（默认为CPU线程池）  */
    // CPU
    @JvmStatic
    @Keep
    fun execute(r: Runnable): Int {
        // Uses no lifecycle owner and the CPU task type.
        return execute(null /* lifecycle owner */, BdpTask.TaskType.CPU, r)
    }

    @JvmStatic
    @Keep
    fun execute(r: Function0<Unit>): Int {
        return execute(null /* lifecycle owner */, BdpTask.TaskType.CPU, r)
    }

    @JvmStatic
    @Keep
    fun execute(taskType: BdpTask.TaskType, r: Runnable): Int {
        return execute(null /* lifecycle owner */, taskType, r)
    }

    @JvmStatic
    @Keep
    fun execute(taskType: BdpTask.TaskType, r: Function0<Unit>): Int {
        return execute(null /* lifecycle owner */, taskType, r)
    }

    @JvmStatic
    @Keep
    fun execute(owner: LifecycleOwner?, type: BdpTask.TaskType?, r: Function0<Unit>): Int {
        // A null type falls back to CPU and a null owner leaves the task unbound. Otherwise a new
        // TaskLifecycle is tied to the owner.
        return execute(
            BdpTask.Builder()
                .runnable(r)
                .taskType(type ?: BdpTask.TaskType.CPU)
                .lifecycle(if (owner != null) TaskLifecycle().with(owner) else null)
                .build()
        )
    }

    @JvmStatic
    @Keep
    fun execute(owner: androidx.lifecycle.LifecycleOwner?, type: BdpTask.TaskType?, r: Runnable): Int {
        return execute(
            BdpTask.Builder()
                .runnable(r)
                .taskType(type ?: BdpTask.TaskType.CPU)
                .lifecycle(if (owner != null) TaskLifecycle().with(owner) else null)
                .build()
        )
    }

    // 特殊处理，业务逻辑相关的任务放到下面来执行
    /**
     * 提交 一个不带延时的 任务到 应用业务逻辑线程池中
     */
    @JvmStatic
    @Keep
    fun postLogic(r: Runnable): Int {
        // Zero delay and no lifecycle owner.
        return postLogic(0, r)
    }

    /**
     * 提交 一个带延时的任务到 应用业务逻辑线程池中
     */
    @JvmStatic
    @Keep
    fun postLogic(delayMillis: Long, r: Runnable): Int {
        return postLogic(null /* lifecycle owner */, delayMillis, r)
    }

    @JvmStatic
    @Keep
    fun postLogic(owner: LifecycleOwner?, delayMillis: Long, block: Function0<Unit>): Int {
        // Built like execute, but with a millisecond delay and onLogic instead of a task type, so
        // the type is whatever the builder defaults to.
        return execute(
            BdpTask.Builder()
                .runnable(block)
                .delayed(delayMillis, TimeUnit.MILLISECONDS)
                .lifecycle(if (owner != null) TaskLifecycle().with(owner) else null)
                .onLogic()
                .build()
        )
    }

    @JvmStatic
    @Keep
    fun postLogic(owner: androidx.lifecycle.LifecycleOwner?, delayMillis: Long, r: Runnable): Int {
        return execute(
            BdpTask.Builder()
                .runnable(r)
                .delayed(delayMillis, TimeUnit.MILLISECONDS)
                .lifecycle(if (owner != null) TaskLifecycle().with(owner) else null)
                .onLogic()
                .build()
        )
    }

    /**
     * 主线程接口
     */
    @JvmStatic
    @Keep
    fun postMain(block: Function0<Unit>): Int {
        return postMain(null /* lifecycle owner */, 0, block)
    }

    /**
     * 提交 一个不带延时的 任务到 主线程中
     */
    @JvmStatic
    @Keep
    fun postMain(r: Runnable): Int {
        return postMain(0, r)
    }

    /**
     * 提交 一个带延时任务到 主线程中
     */
    @JvmStatic
    @Keep
    fun postMain(delayMillis: Long, r: Runnable): Int {
        return postMain(null /* lifecycle owner */, delayMillis, r)
    }

    @JvmStatic
    @Keep
    fun postMain(owner: androidx.lifecycle.LifecycleOwner?, delayMillis: Long, block: Function0<Unit>): Int {
        // Built the same way as postLogic, but with onMain; even a zero delay goes through the
        // service instead of running inline.
        return execute(
            BdpTask.Builder()
                .runnable(block)
                .delayed(delayMillis, TimeUnit.MILLISECONDS)
                .lifecycle(if (owner != null) TaskLifecycle().with(owner) else null)
                .onMain()
                .build()
        )
    }

    @JvmStatic
    @Keep
    fun postMain(owner: androidx.lifecycle.LifecycleOwner?, delayMillis: Long, r: Runnable): Int {
        return execute(
            BdpTask.Builder()
                .runnable(r)
                .delayed(delayMillis, TimeUnit.MILLISECONDS)
                .lifecycle(if (owner != null) TaskLifecycle().with(owner) else null)
                .onMain()
                .build()
        )
    }

    @JvmStatic
    @Keep
    fun runOnMain(r: Runnable): Int {
        return runOnMain(null /* owner */, r)
    }

    @JvmStatic
    @Keep
    fun runOnMain(block: Function0<Unit>): Int {
        return runOnMain(null /* owner */, block)
    }

    /**
     * 已在主线程时直接执行并返回 0，否则投递到主线程
     */
    @JvmStatic
    @Keep
    fun runOnMain(owner: androidx.lifecycle.LifecycleOwner?, block: Function0<Unit>): Int {
        // Called on the main thread, the block runs before this returns and the result is 0. From
        // any other thread it is posted with zero delay and the service's Int is returned. A 0
        // from this path means the block has already run.
        return if (isOnMain) {
            block()
            0
        } else {
            postMain(owner, 0, block)
        }
    }

    @JvmStatic
    @Keep
    fun runOnMain(owner: androidx.lifecycle.LifecycleOwner?, r: Runnable): Int {
        return if (isOnMain) {
            r.run()
            0
        } else {
            postMain(owner, 0, r)
        }
    }

    @JvmStatic
    @Keep
    fun runOnAsyncIfMain(r: Runnable): Int {
        return runOnAsyncIfMain(null /* owner */, BdpTask.TaskType.CPU, r)
    }

    @JvmStatic
    @Keep
    fun runOnAsyncIfMain(block: Function0<Unit>): Int {
        return runOnAsyncIfMain(null /* owner */, BdpTask.TaskType.CPU, block)
    }

    @JvmStatic
    @Keep
    fun runOnAsyncIfMain(taskType: BdpTask.TaskType, r: Runnable): Int {
        return runOnAsyncIfMain(null /* owner */, taskType, r)
    }

    /**
     * 在主线程时提交到线程池执行，否则在当前线程直接执行并返回 0
     */
    @JvmStatic
    @Keep
    fun runOnAsyncIfMain(
        owner: androidx.lifecycle.LifecycleOwner?,
        type: BdpTask.TaskType?,
        block: Function0<Unit>
    ): Int {
        // This is the inverse of runOnMain: only the main thread hands the work off, with a null
        // type falling back to CPU. A caller already on another thread, including a pool thread,
        // runs the block inline and gets 0.
        return if (isOnMain) {
            execute(owner, type ?: BdpTask.TaskType.CPU, block)
        } else {
            block()
            0
        }
    }

    @JvmStatic
    @Keep
    fun runOnAsyncIfMain(
        owner: androidx.lifecycle.LifecycleOwner?,
        type: BdpTask.TaskType?,
        r: Runnable
    ): Int {
        return if (isOnMain) {
            execute(owner, type ?: BdpTask.TaskType.CPU, r)
        } else {
            r.run()
            0
        }
    }

    /**
     * 获取当前线程正在执行的task
     */
    @JvmStatic
    @Keep
    fun curThreadTask(): BdpTask? {
        return poolService.threadTask
    }

    /**
     * Compares looper identities; a thread without a Looper gets null from myLooper, so the result
     * is false.
     */
    @JvmStatic
    @get:Keep
    val isOnMain: Boolean
        get() = Looper.getMainLooper() == Looper.myLooper()

    @JvmStatic
    @get:Keep
    val isOnOWNPool: Boolean
        get() {
            val task = poolService.threadTask
            // Returns false both when no task is bound to this thread and when the bound task has
            // another type; the IO and CPU checks below follow the same rule.
            return if (task != null && task.taskType == BdpTask.TaskType.OWN) {
                true
            } else false
        }

    @JvmStatic
    @get:Keep
    val isOnIOPool: Boolean
        get() {
            val task = poolService.threadTask
            return if (task != null && task.taskType == BdpTask.TaskType.IO) {
                true
            } else false
        }

    @JvmStatic
    @get:Keep
    val isOnCPUPool: Boolean
        get() {
            val task = poolService.threadTask
            return if (task != null && task.taskType == BdpTask.TaskType.CPU) {
                true
            } else false
        }

    @JvmStatic
    @get:Keep
    val isOnLogic: Boolean
        get() {
            val thread = Thread.currentThread()
            // The logic thread is recognised only by the exact name Bdp-Logic, not by any task
            // state, so renaming a thread changes the answer.
            if (thread.name == "Bdp-Logic") {
                return true
            }
            return false
        }

    //===================TaskTrace特殊处理================================
    @JvmStatic
    @Keep
    fun appendTrace(trace: String): Boolean {
        val curTask = poolService.threadTask
        if (curTask != null) {
            // The trace is attached only to the task running on the calling thread; when there is
            // none, the text is dropped and false is returned.
            TaskTraceUtil.addTrace(curTask, trace)
            return true
        }
        return false
    }

    @JvmStatic
    @Keep
    fun getTraceString(): String? {
        val curTask = poolService.threadTask
        // Returns null when no task is bound to the calling thread.
        return if (curTask != null) {
            curTask.getTraceString()
        } else null
    }
}
