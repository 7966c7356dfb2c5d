/*
 * Asks SettingsManager to update settings with the flag set to true, logging start and end under
 * the mPaaSInit tag.
 */
package com.ss.android.init.tasks

import com.bytedance.lego.init.task.InitTask
import com.bytedance.news.common.settings.SettingsManager
import com.dallaren.android.log.LogDelegator

class UpdateSettingsTask : InitTask() {

    override fun run() {
        LogDelegator.d("mPaaSInit", "UpdateSettingsTask start")
        SettingsManager.updateSettings(true)
        LogDelegator.d("mPaaSInit", "UpdateSettingsTask end")
    }
}
