/*
 * Holds two cached pools that start threads only when tasks arrive, reuse idle ones and let them
 * end after a minute unused; each pool names its threads with its own prefix and a running number.
 */
package com.dallaren.android.threadpool

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * The app's shared pools: an unbounded cached pool for disk work and one for network calls.
 */
class PrekThreadPoolImpl private constructor() : IPrekThreadPool {

    private val ioPool: ExecutorService = Executors.newCachedThreadPool(NamedFactory("prek-io"))

    private val networkPool: ExecutorService = Executors.newCachedThreadPool(NamedFactory("prek-network"))

    override fun io(): ExecutorService = ioPool

    override fun network(): ExecutorService = networkPool

    private class NamedFactory(private val prefix: String) : ThreadFactory {
        /**
         * One counter per factory, so each pool numbers its threads on its own: prefix-1,
         * prefix-2, and so on.
         */
        private val count = AtomicInteger()

        override fun newThread(r: Runnable): Thread = Thread(r, "$prefix-${count.incrementAndGet()}")
    }

    companion object {
        /**
         * Lazy, so neither pool exists until getInst is first called; after that every caller
         * shares the same two pools.
         */
        private val instance by lazy { PrekThreadPoolImpl() }

        @JvmStatic
        fun getInst(): PrekThreadPoolImpl = instance
    }
}
