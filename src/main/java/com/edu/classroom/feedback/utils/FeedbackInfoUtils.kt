/*
 * Gathers device, network and RTC-related state into the CommonInfo object sent with feedback.
 * getCommonInfo is the entry point: it runs the private collectors, which query Android system
 * services, Build fields and the shared classroom config, and it stamps the result with the
 * current time in seconds. Each call also stores that same moment in milliseconds in
 * lastTimestamp, which getLastTimestamp returns until the next call and which is -1 before any
 * call. Measuring CPU usage sleeps the calling thread, so building the info blocks its caller.
 */
package com.edu.classroom.feedback.utils

import android.content.Context
import android.os.Build
import android.app.ActivityManager
import android.net.ConnectivityManager
import android.os.Environment
import android.os.StatFs
import com.bytedance.apm.util.CommonMonitorUtil
import com.bytedance.common.utility.NetworkUtils
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.network.NetworkManager
import com.edu.classroom.base.utils.ClassroomInfoProvider
import edu.drariza.feedback.CommonInfo
import edu.drariza.feedback.DeviceInfo
import edu.drariza.feedback.NetworkInfo
import edu.drariza.feedback.NetworkType
import edu.drariza.feedback.RtcInfo
import org.json.JSONArray

object FeedbackInfoUtils {

    private var lastTimestamp: Long = -1

    private fun getContext(): Context {
        return ClassroomConfig.get().context.applicationContext
    }

    fun getLastTimestamp(): Long {
        return lastTimestamp
    }

    fun getCommonInfo(): CommonInfo {
        return CommonInfo.Builder()
                .device_info(getDeviceInfo())
                .network_info(getNetworkInfo())
                .rtc_info(getRtcInfo())
                .sdk_version("6.0.5-npy")
                .alog_timestamp(refreshTimestamp().toString())
                .build()
    }

    private fun getDeviceInfo(): DeviceInfo {
        // Divided by 1024. app_used_memory subtracts the available memory / 1024 from it, e.g. 8388608 and
        // 2097152 give 8192 - 2048 = 6144.
        val memory = ActivityManager.MemoryInfo()
        (getContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memory)
        val totalMemory = memory.totalMem / 1024
        // StatFs on the data directory measures internal storage, and dividing bytes by 1024 twice
        // gives MiB; for example, 68719476736 bytes gives 65536.
        val disk = StatFs(Environment.getDataDirectory().path)
        return DeviceInfo.Builder()
                .system_total_memory(totalMemory.toInt())
                .app_used_memory((totalMemory - memory.availMem / 1024).toString())
                .disk_total_size(disk.totalBytes / 1024 / 1024)
                .used_disk_size((disk.totalBytes - disk.availableBytes) / 1024 / 1024)
                .cpu_info(getCpuUsage().toString())
                .kernel_info(getOsVersion())
                .cpu_type(getCpuAbi())
                .build()
    }

    private fun getNetworkInfo(): NetworkInfo {
        val connectivity = getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, or no link properties for it, link is null, so dns and gateway
        // are null and listToJson turns them into an empty string.
        val link = connectivity.activeNetwork?.let { connectivity.getLinkProperties(it) }
        val dns = link?.dnsServers?.mapNotNull { it.hostAddress }
        // Only routes that have a gateway contribute, and addresses without a host string are
        // dropped.
        val gateway = link?.routes?.filter { it.hasGateway() }?.mapNotNull { it.gateway?.hostAddress }
        return NetworkInfo.Builder()
                .network_type(getNetworkType())
                .ip(NetworkManager.getLocalIpAddress(getContext()) ?: "")
                .dns(listToJson(dns))
                .gateway(listToJson(gateway))
                .build()
    }

    private fun getRtcInfo(): RtcInfo {
        return RtcInfo.Builder()
                .oner_sdk_type("android")
                .oner_sdk_version(ClassroomInfoProvider.info?.toLongOrNull() ?: 0L)
                .rtc_uid(ClassroomConfig.get().accountConfig.uidProvider.invoke())
                .build()
    }

    /**
     * Both values come from one clock reading, so alog_timestamp and lastTimestamp describe the
     * same moment; for example, 12345678 ms is stored as is and returned as 12345.
     */
    private fun refreshTimestamp(): Long {
        val timestamp = System.currentTimeMillis()
        lastTimestamp = timestamp
        return timestamp / 1000
    }

    private fun getNetworkType(): NetworkType {
        return when (NetworkUtils.getNetworkType(getContext())) {
            NetworkUtils.NetworkType.WIFI -> {
                NetworkType.NetworkTypeWifi
            }
            // Every listed mobile generation maps to the one mobile type, and any other value
            // becomes unknown.
            NetworkUtils.NetworkType.MOBILE, NetworkUtils.NetworkType.MOBILE_2G, NetworkUtils.NetworkType.MOBILE_3G, NetworkUtils.NetworkType.MOBILE_4G -> {
                NetworkType.NetworkTypeMobile
            }
            else -> {
                NetworkType.NetworkTypeUnknown
            }
        }
    }

    // Samples CPU times over a short interval to estimate usage in percent
    private fun getCpuUsage(): Long {
        val uTimeStart = CommonMonitorUtil.getAppCpuTime()
        // A -1 from either reading means the CPU times could not be read, so usage is reported as
        // 0 without sleeping.
        if (uTimeStart == -1L) return 0
        val cpuTimeStart = CommonMonitorUtil.getTotalCpuTime()
        if (cpuTimeStart == -1L) return 0
        // The 360 ms wait lets both counters advance, and it blocks the calling thread for that
        // long.
        Thread.sleep(360)
        val uTimeEnd = CommonMonitorUtil.getAppCpuTime()
        val cpuTimeEnd = CommonMonitorUtil.getTotalCpuTime()
        // Percent is 100 times the change in the app CPU time over the change in the total CPU time; e.g. 18 over 120 gives
        // 15.
        return ((100f * (uTimeEnd - uTimeStart)) / (cpuTimeEnd - cpuTimeStart)).toLong()
    }

    private fun listToJson(list: List<String>?): String {
        // A null or empty list becomes an empty string; otherwise ["a","b"] is serialized as the
        // JSON text ["a","b"], and any failure while building it also yields an empty string.
        return if (list.isNullOrEmpty()) {
            ""
        } else {
            try {
                val jsonArray = JSONArray()
                for (item in list) {
                    jsonArray.put(item)
                }
                jsonArray.toString()
            } catch (e: Throwable) {
                ""
            }
        }
    }

    private fun getOsVersion(): String {
        // kernel_info is filled with this Android release string.
        return Build.VERSION.RELEASE
    }

    @Suppress("DEPRECATION")
    private fun getCpuAbi(): String {
        return Build.CPU_ABI
    }
}
