package com.dallaren.android.threadpool

import com.bytedance.news.common.service.manager.IService
import io.reactivex.Scheduler

/**
 * Rx schedulers of the app, looked up through ServiceManager (PrekScheduler forwards to it).
 */
interface IPrekScheduler : IService {
    fun io(): Scheduler

    fun network(): Scheduler

    fun main(): Scheduler
}
