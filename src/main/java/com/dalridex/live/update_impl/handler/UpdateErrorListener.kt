package com.dalridex.live.update_impl.handler

import com.bytedance.app_updater.core.UpdateFilter
import com.bytedance.app_updater.model.UpdateInfo
import com.dalridex.live.components.context.NpyApkConfigDelegate

/**
 * Lets through only an update that is newer than the running build and has somewhere to download
 * from; anything else counts as "no update".
 */
class UpdateErrorListener : UpdateFilter {
    override fun accept(updateInfo: UpdateInfo): Boolean {
        if (updateInfo.downloadUrl.isNullOrEmpty()) {
            return false
        }
        return updateInfo.tipVersionCode > NpyApkConfigDelegate.updateVersionCode
    }
}
