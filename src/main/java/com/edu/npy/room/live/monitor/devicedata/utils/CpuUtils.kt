package com.edu.npy.room.live.monitor.devicedata.utils

import java.io.File

/**
 * The device's CPU usage for the monitor upload, read from two samples of /proc/stat's first
 * ("cpu") line. Newer Android versions deny apps that file; the usage is then "".
 */
object CpuUtils {

    @JvmStatic
    fun getCpuUsage(): String {
        val first = readCpuTimes() ?: return ""
        try {
            Thread.sleep(100)
        } catch (e: InterruptedException) {
            return ""
        }
        val second = readCpuTimes() ?: return ""
        val total = second.first - first.first
        val idle = second.second - first.second
        if (total <= 0) {
            return ""
        }
        return "${(total - idle) * 100 / total}%"
    }

    /** (total jiffies, idle jiffies incl. iowait) of the "cpu" line, or null if unreadable. */
    private fun readCpuTimes(): Pair<Long, Long>? {
        return try {
            val fields = File("/proc/stat").bufferedReader().use { it.readLine() }
                ?.trim()?.split(Regex("\\s+")) ?: return null
            if (fields.size < 6 || fields[0] != "cpu") return null
            val times = fields.drop(1).mapNotNull { it.toLongOrNull() }
            Pair(times.sum(), times[3] + times[4])
        } catch (e: Exception) {
            null
        }
    }
}
