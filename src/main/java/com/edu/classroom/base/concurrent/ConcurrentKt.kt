/*
 * Lazily creates one shared thread named classroom-single-thread and a coroutine dispatcher backed
 * by it, so work sent through either runs one task at a time.
 */
@file:JvmName("ConcurrentKt")

package com.edu.classroom.base.concurrent

import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * 获取单线程异步调用的线程
 */
val singleThreadExecutor: Executor by lazy {
    Executors.newSingleThreadExecutor(ThreadFactory {
        Thread(it, "classroom-single-thread")
    })
}

/**
 * 获取单线程异步调用的协程
 */
val singleThreadDispatcher: CoroutineDispatcher by lazy {
    singleThreadExecutor.asCoroutineDispatcher()
}
