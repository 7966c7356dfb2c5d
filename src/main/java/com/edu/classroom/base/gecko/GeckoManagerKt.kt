/*
 * Process-wide Gecko switch flipped by GeckoManager.
 */
package com.edu.classroom.base.gecko

import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.settings.ClassroomSettingsManager

private var enabled = true

fun setEnabled(value: Boolean) {
    enabled = value
}

/**
 * True only if core settings, config and the switch all allow Gecko; the lookup throws if
 * courseware settings are null.
 */
fun isGeckoAvailable(): Boolean {
    return ClassroomSettingsManager.getCoreSettings().coursewareSettings()!!.isGeckoEnabled &&
            ClassroomConfig.CURRENT.geckoConfig.enable() &&
            enabled
}
