package com.bytedance.mpaas.config

/**
 * Build settings with a default for a missing key.
 */
object SettingsHelper {
    @JvmStatic
    fun get(key: String, defaultValue: String): String = AppConfig.get(key) ?: defaultValue
}
