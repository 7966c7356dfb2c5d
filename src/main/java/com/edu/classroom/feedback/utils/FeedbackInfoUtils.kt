package com.edu.classroom.feedback.utils

import android.content.Context
import android.os.Build
import com.bytedance.apm.t.b_2
import com.bytedance.framwork.core.b.e.d_2
import com.velraria.info.e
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

    /**
     * Stays -1 until getCommonInfo first runs.
     */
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
        // Divided by 1024. app_used_memory subtracts b_2.a / 1024 from it, e.g. 8388608 and
        // 2097152 give 8192 - 2048 = 6144.
        val totalMemory = b_2.b(getContext()) / 1024
        return DeviceInfo.Builder()
                .system_total_memory(totalMemory)
                .app_used_memory(totalMemory - b_2.a(getContext()) / 1024)
                .disk_total_size(b_2.h() / 1024 / 1024)
                .used_disk_size(b_2.c(getContext()) / 1024 / 1024)
                .cpu_info(getCpuUsage())
                .kernel_info(getOsVersion())
                .cpu_type(getCpuAbi())
                .build()
    }

    private fun getNetworkInfo(): NetworkInfo {
        val dns = e.c(getContext())
        val gateway = e.f(getContext())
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
                .oner_sdk_version(ClassroomInfoProvider.getInfo() ?: "")
                .rtc_uid(ClassroomConfig.get().rtcConfig.uidProvider.invoke())
                .build()
    }

    private fun refreshTimestamp(): Long {
        val timestamp = System.currentTimeMillis()
        // Keeps milliseconds for getLastTimestamp, while the report gets seconds: 1234567890 ms is
        // sent as 1234567.
        lastTimestamp = timestamp
        return timestamp / 1000
    }

    private fun getNetworkType(): NetworkType {
        return when (d_2.a(getContext())) {
            d_2.a_2.WIFI -> {
                NetworkType.NetworkTypeWifi
            }
            d_2.a_2.MOBILE, d_2.a_2.MOBILE_2G, d_2.a_2.MOBILE_3G, d_2.a_2.MOBILE_4G -> {
                NetworkType.NetworkTypeMobile
            }
            else -> {
                // Any value not listed above maps to NetworkTypeUnknown.
                NetworkType.NetworkTypeUnknown
            }
        }
    }

    // Samples CPU times over a short interval to estimate usage in percent
    private fun getCpuUsage(): Long {
        val uTimeStart = com.bytedance.apm.t.b_2.c()
        // A -1 start reading returns 0 without sampling.
        if (uTimeStart == -1L) return 0
        val cpuTimeStart = com.bytedance.apm.t.b_2.b()
        if (cpuTimeStart == -1L) return 0
        // Blocks the calling thread for 360 ms between the two readings, so getCommonInfo takes at
        // least that long.
        Thread.sleep(360)
        val uTimeEnd = com.bytedance.apm.t.b_2.c()
        val cpuTimeEnd = com.bytedance.apm.t.b_2.b()
        // Percent is 100 times the change in c() over the change in b(); e.g. 18 over 120 gives
        // 15.
        return ((100f * (uTimeEnd - uTimeStart)) / (cpuTimeEnd - cpuTimeStart)).toLong()
    }

    private fun listToJson(list: List<String>?): String {
        // Null or empty gives "". Otherwise the result is a JSON array string like ["a","b"], and
        // any throw also gives "".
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
        return Build.VERSION.RELEASE
    }

    @Suppress("DEPRECATION")
    private fun getCpuAbi(): String {
        return Build.CPU_ABI
    }
}
