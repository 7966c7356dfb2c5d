package com.dalridex.live.update_impl.handler

import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.bytedance.app_updater.AppUpdater
import com.bytedance.app_updater.core.UpdateListener
import com.bytedance.app_updater.impl.UpdateManager
import com.bytedance.app_updater.model.UpdateInfo
import com.dalridex.live.update.impl.R
import com.dalridex.live.update_impl.dialog.UpdateDialog
import com.dalridex.live.update_impl.dialog.UpdateDialogManager

/**
 * Answers the update check: an available update opens the dialog from the updater's dialog
 * factory; confirming starts the download. "No update" and errors are only told to the user when
 * the check was started by hand (isNeedShowNoUpdateDialog).
 */
class UpdateResultHandler(
    private val isNeedShowNoUpdateDialog: Boolean,
    private val context: Context
) : UpdateListener {

    override fun onStart() {
    }

    override fun onUpdateAvailable(info: UpdateInfo, updater: AppUpdater) {
        // A download already running keeps its own dialog.
        if (UpdateDialogManager.isShowing()) {
            return
        }
        val factory = updater.dialogFactory ?: return
        factory.setUpdater(updater)
        factory.setUpdateInfo(info)
        val dialog = factory.createDialog(context, info)
        if (dialog is UpdateDialog) {
            UpdateDialogManager.setDialog(dialog)
        }
        if (context !is Activity || !context.isFinishing) {
            dialog.show()
        }
    }

    override fun onError(error: RuntimeException) {
        if (isNeedShowNoUpdateDialog) {
            Toast.makeText(context, R.string.update_toast_error, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onNoUpdate() {
        if (isNeedShowNoUpdateDialog) {
            Toast.makeText(context, R.string.update_no_update, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onConfirm(info: UpdateInfo, updater: AppUpdater) {
        UpdateManager.getInstance().startDownload(info, updater)
    }

    override fun onCancel() {
    }
}
