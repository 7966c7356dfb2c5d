/*
 * Declares the pool service contract for running BdpTask objects. execute returns an Int, and the
 * taskId-taking methods address a single task by that id. Group ids drive cancelGroup and
 * getGroupTaskCount, and invokeAll hands back futures that cancelAll can cancel together.
 */
package com.bytedance.bdp.appbase.base.bdptask

import com.bytedance.bdp.bdpbase.annotation.BdpService
import com.bytedance.bdp.bdpbase.service.IBdpService

import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

@BdpService
interface BdpPoolService : IBdpService {

    var uncaughtExceptionHandler: Thread.UncaughtExceptionHandler?

    val threadTask: BdpTask

    fun execute(task: BdpTask): Int

    @Throws(ExecutionException::class, InterruptedException::class)
    fun futureGet(taskId: Int): Any?

    @Throws(ExecutionException::class, InterruptedException::class, TimeoutException::class)
    fun futureGet(taskId: Int, timeout: Long, unit: TimeUnit): Any?

    @Throws(InterruptedException::class)
    fun <T> invokeAll(task: BdpTask): List<Future<T>?>?

    fun <T> cancelAll(futures: List<Future<T>?>?)

    fun cancelTask(taskId: Int, mayInterruptIfRunning: Boolean)

    fun cancelRunnable(runnable: Runnable?, mayInterruptIfRunning: Boolean)

    fun cancelGroup(groupId: Int, mayInterruptIfRunning: Boolean)

    fun getGroupTaskCount(groupId: Int): Int

    fun updateLifecycle(taskId: Int)
}
