/*
 * Relays AppUpdater download events to the one UpdateDialog registered through setDialog. Download
 * start switches that dialog to its progress view and progress values are forwarded to it.
 * Completion or an already downloaded file dismisses it and drops the reference. The showing flag
 * is true from download start until completion, error or an already downloaded file. Because this
 * is an object, the dialog reference and the flag are shared across the whole process.
 */
package com.dalridex.live.update_impl.dialog

import com.bytedance.app_updater.AppUpdater
import com.bytedance.app_updater.core.DownloadListener
import com.bytedance.app_updater.model.UpdateInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.File

object UpdateDialogManager : DownloadListener {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null
    private var showing: Boolean = false
    private var dialog: UpdateDialog? = null

    fun isShowing(): Boolean {
        return showing
    }

    /**
     * Must be called before the download starts. Without a dialog, every callback skips the view
     * work and only updates showing.
     */
    fun setDialog(dialog: UpdateDialog) {
        if (PatchProxy.proxy(arrayOf(dialog), this, patchRedirect, false, 24882).isSupported) {
            return
        } else {
            this.dialog = dialog
        }
    }

    override fun onAlreadyDownloaded() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 24884).isSupported) {
            return
        } else {
            dialog?.dismiss()
            dialog = null
            showing = false
        }
    }

    override fun onDownloadComplete(file: File?, info: UpdateInfo?, updater: AppUpdater?) {
        if (PatchProxy.proxy(arrayOf(file, info, updater), this, patchRedirect, false, 24885).isSupported) {
            return
        } else {
            dialog?.dismiss()
            dialog = null
            showing = false
        }
    }

    override fun onDownloadProgress(progress: Int, info: UpdateInfo?, updater: AppUpdater?) {
        if (PatchProxy.proxy(arrayOf(progress, info, updater), this, patchRedirect, false, 24886).isSupported) {
            return
        } else {
            dialog?.updateProgress(progress)
        }
    }

    /**
     * Only the reference and the flag are cleared. The dialog itself is not dismissed, so it stays
     * on screen as it was.
     */
    override fun onDownloadError(exception: RuntimeException?) {
        dialog = null
        showing = false
    }

    override fun onDownloadStart(info: UpdateInfo?, updater: AppUpdater?) {
        if (PatchProxy.proxy(arrayOf(info, updater), this, patchRedirect, false, 24887).isSupported) {
            return
        } else {
            dialog?.showDownloading()
            showing = true
        }
    }
}
