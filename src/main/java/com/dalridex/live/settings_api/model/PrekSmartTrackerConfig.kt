package com.dalridex.live.settings_api.model

/**
 * Holds an integer platform code and a disabled-report list, empty by default.
 */
data class PrekSmartTrackerConfig(
    val platform: Int = 3,
    val disable_report_list: List<String> = emptyList()
)
