/*
 * A singleton made on first getInst call; its io and network schedulers are each made on first
 * request and reused after that, while main() always hands out the Android main-thread scheduler.
 */
package com.dallaren.android.threadpool

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Rx schedulers over the shared pools of PrekThreadPoolImpl; main() is the Android main thread.
 */
class PrekSchedulerImpl private constructor() : IPrekScheduler {

    /**
     * Work sent to this scheduler runs as tasks on the io executor of PrekThreadPoolImpl, so it
     * shares those threads with any direct user of that pool.
     */
    private val io: Scheduler by lazy { Schedulers.from(PrekThreadPoolImpl.getInst().io()) }

    private val network: Scheduler by lazy { Schedulers.from(PrekThreadPoolImpl.getInst().network()) }

    override fun io(): Scheduler = io

    override fun network(): Scheduler = network

    override fun main(): Scheduler = AndroidSchedulers.mainThread()

    companion object {
        private val instance by lazy { PrekSchedulerImpl() }

        @JvmStatic
        fun getInst(): PrekSchedulerImpl = instance
    }
}
