/*
 * Bundles what TimeSyncManager.start needs: the application, a time source, the executor for
 * startup work and two intervals.
 */
package com.dallaren.android.nettime

import android.app.Application
import java.util.concurrent.Executor

data class InitConfig @JvmOverloads constructor(
    val context: Application,
    val provider: TimeSource,
    val executor: Executor,
    val updateInterval: Long,
    val retryInterval: Long,
)
