/*
 * Contract for accepting RxTask work; the runner decides when each task runs.
 */
package com.edu.classroom.base.preload.resource.rxrunner

import com.edu.classroom.base.preload.resource.rxtask.RxTask

interface RxTaskRunner {

    fun addTask(task: RxTask<*>)
}
