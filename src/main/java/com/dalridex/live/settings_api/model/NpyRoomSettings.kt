/*
 * Holds default and minimum call and media volumes, plus RTC-reuse and animation flags, each with
 * a default value.
 */
package com.dalridex.live.settings_api.model

data class NpyRoomSettings(
    val default_call_volume: Float = 0.8f,
    val default_media_volume: Float = 0.8f,
    val min_call_volume: Float = 0.2f,
    val min_media_volume: Float = 0.2f,
    val enable_reuse_rtc_for_refresh: Boolean = true,
    val enable_reuse_rtc_for_leave: Boolean = false,
    val enable_low_level_animation: Boolean = false
)
