/*
 * Declares two test values stored under classroom_test_settings for the classroom_core_settings id
 * that ClassroomSettingsManager sets up.
 */
package com.edu.classroom.base.settings

import com.bytedance.news.common.settings.api.annotation.ISettings
import com.bytedance.news.common.settings.api.annotation.Settings

@Settings(storageKey = "classroom_test_settings", settingsId = "classroom_core_settings")
interface ClassroomTestSettings : ISettings {

    fun getTestSettings(): TestSettings?
    fun getTestIntSettings(): Int
}
