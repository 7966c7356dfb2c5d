package com.dalridex.live.update_impl.handler

import android.app.Activity
import android.app.Dialog
import android.content.Context
import com.bytedance.app_updater.core.UpdateDialogFactory
import com.bytedance.app_updater.model.UpdateInfo
import com.dalridex.live.update_impl.dialog.UpdateDialog

/**
 * Builds the app's update dialog for an available update: the what's-new text, forced when the
 * server says force_update 1; "update" confirms and "later" cancels through the factory.
 */
class UpdateStatusListener : UpdateDialogFactory() {
    override fun createDialog(context: Context, updateInfo: UpdateInfo): Dialog {
        return UpdateDialog.Builder()
            .setContent(updateInfo.whatsNew ?: "")
            .setForceUpdate(updateInfo.forceUpdate == 1)
            .setUpdateInfo(updateInfo)
            .setOnUpdateClick { confirm() }
            .setOnLaterClick { cancel() }
            .build(context as Activity)
    }
}
