package com.ss.android.init.tasks

import com.bytedance.lego.init.task.InitTask
import com.bytedance.mpaas.util.MpaasUtils
import com.bytedance.news.common.settings.SettingsConfigProvider
import com.bytedance.news.common.settings.SettingsManager

/**
 * Gives the app's settings their configuration (the SettingsConfigProvider of the service table)
 * before anything reads them; UpdateSettingsTask fetches them later.
 */
class InitSettingsTask : InitTask() {
    override fun run() {
        MpaasUtils.findService(SettingsConfigProvider::class.java)?.let { SettingsManager.init(it) }
    }
}
