/*
 * Forwards each download event of the updater library first to UpdateDialogManager and then to the
 * default listener's own handling. The dialog therefore reacts before the library's notification
 * and install steps run. The five overrides pass on the same arguments they receive and change
 * none of them.
 */
package com.dalridex.live.update_impl.handler

import android.content.Context
import com.bytedance.app_updater.AppUpdater
import com.bytedance.app_updater.impl.DefaultDownloadListener
import com.bytedance.app_updater.model.UpdateInfo
import com.dalridex.live.update_impl.dialog.UpdateDialogManager
import java.io.File

/**
 * Download events go to the update dialog (progress, close) and then to the library's default
 * handling (notification, install).
 */
class DownloadNotifier(context: Context) : DefaultDownloadListener(context) {

    /**
     * The dialog is updated first, so it already shows the event even if the default handling
     * throws.
     */
    override fun onDownloadStart(info: UpdateInfo?, updater: AppUpdater?) {
        UpdateDialogManager.onDownloadStart(info, updater)
        super.onDownloadStart(info, updater)
    }

    override fun onDownloadProgress(progress: Int, info: UpdateInfo?, updater: AppUpdater?) {
        UpdateDialogManager.onDownloadProgress(progress, info, updater)
        super.onDownloadProgress(progress, info, updater)
    }

    override fun onDownloadError(e: RuntimeException?) {
        UpdateDialogManager.onDownloadError(e)
        super.onDownloadError(e)
    }

    override fun onAlreadyDownloaded() {
        UpdateDialogManager.onAlreadyDownloaded()
        super.onAlreadyDownloaded()
    }

    override fun onDownloadComplete(file: File?, info: UpdateInfo?, updater: AppUpdater?) {
        UpdateDialogManager.onDownloadComplete(file, info, updater)
        super.onDownloadComplete(file, info, updater)
    }
}
