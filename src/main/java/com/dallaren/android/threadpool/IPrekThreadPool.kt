package com.dallaren.android.threadpool

import com.bytedance.news.common.service.manager.IService
import java.util.concurrent.ExecutorService

/**
 * Thread pools of the app, looked up through ServiceManager (PrekThreadPool forwards to it).
 */
interface IPrekThreadPool : IService {
    fun io(): ExecutorService

    fun network(): ExecutorService
}
