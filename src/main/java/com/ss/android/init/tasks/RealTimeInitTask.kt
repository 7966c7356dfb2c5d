/*
 * Starts network time synchronisation. A composite time source is built from two HTTP sources plus
 * a default source. It is packed into an InitConfig together with the application, a network
 * thread pool and two timing values. A logger is installed and then the sync manager is started;
 * the logger forwards sync log lines and events to LogDelegator.
 */
package com.ss.android.init.tasks

import com.bytedance.lego.init.task.InitTask
import com.dalridex.live.components.context.NpyApkConfigDelegate
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.nettime.InitConfig
import com.dallaren.android.nettime.SyncListener
import com.dallaren.android.nettime.TimeSource
import com.dallaren.android.nettime.TimeSyncManager
import com.dallaren.android.threadpool.PrekThreadPool

class RealTimeInitTask : InitTask() {
    override fun run() {
        LogDelegator.d("mPaaSInit", "RealTimeInitTask start")
        initRealTime()
        LogDelegator.d("mPaaSInit", "RealTimeInitTask end")
    }

    private fun initRealTime() {
        val timeSource = TimeSource.createComposite(TimeSource.createHttp("ntp.ntsc.ac.cn"), TimeSource.createHttp("ntp.aliyun.com"), TimeSource.createDefault())
        val config = InitConfig(NpyApkConfigDelegate.application, timeSource, PrekThreadPool.network(), 1000 * 60 * 20L, 5000L)
        // The listener is set before start so that messages produced while starting already reach
        // the logger.
        TimeSyncManager.listener = RealTimeLogger()
        TimeSyncManager.start(config)
    }

    class RealTimeLogger: SyncListener {
        override fun reportLog(priority: Int, tag: String, message: String) {
            // Priorities other than the five android.util.Log levels handled here are dropped
            // without logging.
            when (priority) {
                android.util.Log.VERBOSE -> LogDelegator.v(tag, message)
                android.util.Log.DEBUG -> LogDelegator.d(tag, message)
                android.util.Log.INFO -> LogDelegator.i(tag, message)
                android.util.Log.WARN -> LogDelegator.w(tag, message)
                android.util.Log.ERROR -> LogDelegator.e(tag, message)
            }
        }

        override fun reportEvent(event: String, params: Map<String, String>) {
            LogDelegator.d("RealTime", "onEvent(event=$event, params=$params)")
        }

    }
}
