/*
 * Samples device and process resource use every 30 seconds on one dedicated background thread and
 * logs each sample through RoomLog as room_quality_report. start() schedules the sampler once with
 * no initial delay, and stop() shuts the executor down. enterBackground and enterForeground flip a
 * volatile flag that the sampling thread reads, so each report records whether the app was in the
 * background.
 */
package com.edu.classroom.room.statistics

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.os.Debug
import android.os.Process

import androidx.core.os.bundleOf

import com.bytedance.apm.util.CommonMonitorUtil
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.di.ClassroomScope
import com.edu.classroom.room.RoomLog

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit

@SuppressLint("CI_NotAllowInvokeExecutorsMethods", "ThreadUsage")
@ClassroomScope
class RoomQualityReporter {
    /**
     * The executor is lazy, so its thread named room_quality_reporter is created only when start()
     * or stop() first touches it.
     */
    private val executor: ScheduledExecutorService by lazy {
        Executors.newSingleThreadScheduledExecutor(
                object : ThreadFactory {
                    override fun newThread(runnable: Runnable): Thread {
                        return Thread(runnable, "room_quality_reporter")
                    }
                })
    }

    /**
     * started is never reset, so a start() after stop() returns without scheduling anything.
     */
    private var started = false
    /**
     * Volatile because the caller's thread writes it while the executor thread reads it.
     */
    @Volatile
    private var inBackground = false

    fun start() {
        if (started) {
            return
        }

        executor.scheduleAtFixedRate({
            val context = ClassroomConfig.get().context
            val memoryInfo = getMemoryInfo(context)
            // Bytes are divided by 1024 twice to give MiB, so an 8 GiB total reads as 8192.
            val systemTotalMem = memoryInfo.totalMem / 1024L / 1024L
            val systemUsedMem = (memoryInfo.totalMem - memoryInfo.availMem) / 1024L / 1024L
            val processMemoryInfo = getProcessMemoryInfo(context)
            // totalPss is in KiB, so a single division by 1024 gives MiB like the system values.
            val appUsedMem = processMemoryInfo.totalPss / 1024

            // Blocks the sampler thread for about 360 ms inside each run.
            val cpuUsageRate = getCpuUsageRate()
            val bundle = bundleOf("in_background" to (if (inBackground) 1 else 0),
                    "system_total_memory" to systemTotalMem,
                    "system_used_memory" to systemUsedMem,
                    "app_used_memory" to appUsedMem,
                    "app_used_cpu_rate" to cpuUsageRate)
            RoomLog.info("room_quality_report", bundle)
        }, 0, 30, TimeUnit.SECONDS)

        started = true
    }

    fun stop() {
        executor.shutdown()
    }

    fun enterBackground() {
        inBackground = true
    }

    fun enterForeground() {
        inBackground = false
    }

    private fun getMemoryInfo(context: Context): ActivityManager.MemoryInfo {
        val mi = ActivityManager.MemoryInfo()
        val activityManager: ActivityManager = context
                .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityManager.getMemoryInfo(mi)
        return mi
    }

    /**
     * 当前进程的内存信息
     *
     * @param context
     */
    private fun getProcessMemoryInfo(context: Context): Debug.MemoryInfo {
        val activityManager: ActivityManager = context
                .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val pids = intArrayOf(Process.myPid())
        // Only one pid is passed, so index 0 is this process.
        return activityManager.getProcessMemoryInfo(pids)[0]
    }

    private fun getCpuUsageRate(): Float {
        val startAppCpuTime = CommonMonitorUtil.getAppCpuTime()
        // The monitor util returns -1 when a reading is unavailable, and the rate is then reported
        // as 0.
        if (startAppCpuTime == -1L) return 0F

        val startCpuTime = CommonMonitorUtil.getTotalCpuTime()
        if (startCpuTime == -1L) return 0F

        // 间隔一段时间后再取两个时间参数
        Thread.sleep(360)

        val endAppCpuTime = CommonMonitorUtil.getAppCpuTime()
        val endCpuTime = CommonMonitorUtil.getTotalCpuTime()

        // The result is the app's share of total CPU time over the same window, as a fraction. For
        // example, 9 app ticks out of 300 total gives 0.03. If the total time does not advance,
        // the float division gives NaN or Infinity instead of throwing.
        return 1.0f * (endAppCpuTime - startAppCpuTime) / (endCpuTime - startCpuTime)
    }
}
