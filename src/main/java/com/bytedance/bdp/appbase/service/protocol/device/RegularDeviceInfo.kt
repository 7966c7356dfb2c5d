package com.bytedance.bdp.appbase.service.protocol.device

import android.os.Build

/**
 * 状态对外暴露时不会随时间同步发生变化
 */
class RegularDeviceInfo(
    val osName: String = "Android",
    val osVersion: String = Build.VERSION.RELEASE,
    val manufacturer: String = Build.MANUFACTURER,
    val brand: String = Build.BRAND,
    val model: String = Build.MODEL,
    val timezoneOffset: String?
)
