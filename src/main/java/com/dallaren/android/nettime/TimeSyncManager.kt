/*
 * Keeps the latest network time sample and computes currentTime from it. start acts only once and
 * does its work on the executor: it loads the cached result, then registers a receiver in a
 * non-main process. In the main process it instead builds a scheduler that network connectivity
 * switches on and off.
 */
package com.dallaren.android.nettime

import android.os.SystemClock
import com.dallaren.android.nettime.impl.RealTimeScheduler
import com.dallaren.android.nettime.impl.RealTimeUtils
import java.util.concurrent.atomic.AtomicReference

/**
 * 同步时间接口
 */
object TimeSyncManager {

    private val lastResult = AtomicReference<NetTimeResult>()
    private val pendingConfig = AtomicReference<InitConfig>()
    var listener: SyncListener? = null

    /**
     * 初始化,只有第一次调用生效
     *
     * @param  config  [InitConfig]
     */
    @JvmStatic
    fun start(config: InitConfig) {
        // compareAndSet lets only the first config take effect. Later calls return at once, even
        // when their config differs.
        if (!pendingConfig.compareAndSet(null, config)) {
            return
        }
        val context = config.context
        val executor = config.executor
        executor.execute {
            // 加载缓存的时间信息
            RealTimeUtils.loadCachedResult(config.context, true)
            if (!RealTimeUtils.isMainProcess(context)) {
                // 使用其他进程同步给当前进程,因此这里需要注册接收器
                RealTimeUtils.registerTimeReceiver(context)
                return@execute
            }
            val scheduler = RealTimeScheduler(config)
            RealTimeUtils.observeNetwork(context) { connected ->
                scheduler.setActive(
                    connected
                )
            }
        }
    }

    /**
     * @return 同步后的当前时间戳,尚未同步时返回本地时间
     */
    @JvmStatic
    fun currentTime(): Long {
        val result = lastResult.get()
            ?: return System.currentTimeMillis()
        // elapsedRealtime does not jump when the wall clock is changed. For example, elapsed
        // 60,000 with offset 5,000,000 gives 5,060,000.
        return SystemClock.elapsedRealtime() + result.clockOffset
    }

    @Synchronized
    fun setLastResult(result: NetTimeResult?) {
        // A null sample is ignored, so the previous result stays in use.
        if (result == null) {
            return
        }
        lastResult.set(result)
    }
}
