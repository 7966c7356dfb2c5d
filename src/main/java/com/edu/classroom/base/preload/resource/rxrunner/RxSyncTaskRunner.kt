/*
 * Runs RxTask instances one at a time. The first task added is subscribed immediately, and later
 * tasks wait in a FIFO queue. When the running task delivers a result or fails, its data is
 * cleared, the slot is freed and the next queued task starts through addTask. pause and resume
 * forward to the running task and set a flag.
 */
package com.edu.classroom.base.preload.resource.rxrunner

import android.annotation.SuppressLint
import com.edu.classroom.base.preload.resource.PreloadLog
import com.edu.classroom.base.preload.resource.rxtask.RxTask
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.LinkedList

class RxSyncTaskRunner : RxTaskRunner {

    private var runningTask: RxTask<*>? = null

    private var isPaused = false
    private val queue = LinkedList<RxTask<*>>()

    fun isPaused(): Boolean{
        return isPaused
    }

    fun pause(){
        runningTask?.pause()
        isPaused = true
    }

    fun resume(){
        runningTask?.resume()
        isPaused = false
    }

    @SuppressLint("CheckResult")
    @Synchronized
    override fun addTask(task: RxTask<*>) {
        PreloadLog.debug("addTask - runningTask - $runningTask - task - $task")

        if (runningTask == null) {
            runningTask = task
            task.doFinally(Action {  }).subscribe(Consumer{
                PreloadLog.debug("RxSyncTaskRunner - addTask - runningTask - $runningTask - task - $task - it - $it")
                // Runs on the task's callback thread, so it relocks the runner before touching
                // runningTask and queue; addTask re-enters the same monitor.
                synchronized(this) {
                    runningTask?.data = null
                    runningTask = null
                    if (queue.isNotEmpty()) {
                        addTask(queue.pop())
                    }
                }
            }, Consumer { err ->
                PreloadLog.error("RxSyncTaskRunner#addTask, task : $task execute error", err)
                synchronized(this) {
                    runningTask?.data = null
                    runningTask = null
                    if (queue.isNotEmpty()) {
                        addTask(queue.pop())
                    }
                }
            })
        } else {
            PreloadLog.debug("RxSyncTaskRunner - addTask - queue.offer(task) - runningTask - $runningTask - task - $task")
            queue.offer(task)
        }
    }

    @Synchronized
    fun findTask(tag: Any): RxTask<*>?{
        // Matches by data equality, checking the running task first and then the queued tasks in
        // FIFO order. Finished tasks have null data, so they never match a tag.
        if (runningTask?.data == tag) return runningTask
        val iterator = queue.iterator()
        while (iterator.hasNext()){
            val task = iterator.next()
            if (task.data == tag) return task
        }
        return null
    }
}
