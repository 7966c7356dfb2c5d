/*
 * Immutable settings holder with an on/off flag and a byte-count limit.
 */
package com.dalridex.live.settings_api.model

/**
 * Default limit works out to 300 * 1024 * 1024 = 314572800 bytes, kept in a Long.
 */
data class MemSpongeConfig(
    val switch: Boolean = true,           // 总开关
    val hideLargeObjectMaxBytes: Long = 300L * 1024 * 1024  // 300MB
)
