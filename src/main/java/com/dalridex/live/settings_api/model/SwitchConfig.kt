package com.dalridex.live.settings_api.model

/**
 * Holds three Boolean switches, hybird_monitor, use_webx and use_offline, all true by default.
 */
data class SwitchConfig(
    val hybird_monitor: Boolean = true,
    val use_webx: Boolean = true,
    val use_offline: Boolean = true
)
