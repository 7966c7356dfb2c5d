package com.bytedance.bdp.appbase.service.protocol.host

/**
 * What the host app tells a mini app about itself (getAppInfo, getSystemInfo): its id, name,
 * channel and versions. Any of them may be unknown (null or empty).
 */
class RegularHostAppInfo(
    val appId: String?,
    val appName: String?,
    val channel: String?,
    val versionCode: String?,
    val updateVersionCode: String?,
    val officialAppVersion: String?
)
