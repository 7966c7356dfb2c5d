/*
 * Shows the full-screen update prompt and then switches it to download progress. A Builder
 * collects the text, the force flag, the UpdateInfo and two click callbacks. build passes the
 * builder itself to the dialog, which copies those values in onCreate and binds the views. Each
 * button logs an event before running its callback. showDownloading then swaps the buttons for a
 * progress bar that updateProgress feeds. A forced update hides the skip options, blocks
 * cancelling, and turns dismiss into a no-op. Each method first consults PatchProxy and returns
 * early when a patch handles the call.
 */
package com.dalridex.live.update_impl.dialog

import android.app.Activity
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.TextView
import com.bytedance.app_updater.model.UpdateInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.baseapp.ExFullDialog
import com.dalridex.live.monitor.AppUpdateEventHelper
import com.dalridex.live.update.impl.R
import com.dalridex.live.update_impl.widget.RoundRectProgressBar
import com.dallaren.android.ui.dimen.setGone
import com.dallaren.android.ui.dimen.setVisible

/**
 * The builder is stored rather than read here. Values set on it after build but before onCreate
 * still reach the dialog.
 */
class UpdateDialog(activity: Activity, private val builder: Builder) : ExFullDialog(activity, R.style.ExDialogFull) {
    companion object{
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
    /**
     * These copies of the builder values stay at their defaults until bindBuilder runs inside
     * onCreate.
     */
    private var content: String? = null
    private var forceUpdate: Boolean = false
    private var onUpdateClick: (() -> Unit)? = null
    private var onLaterClick: (() -> Unit)? = null
    private var updateInfo: UpdateInfo? = null
    /**
     * Cleared only by the background button, and nothing sets it back. After that, every
     * updateProgress call on this dialog returns early.
     */
    private var showProgress: Boolean = true


    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, patchRedirect, false, 24869).isSupported) {
            return
        } else {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.update_dialog_app_update)
            // bindBuilder must run before bindViews, because bindViews reads forceUpdate, content,
            // updateInfo and the callbacks. setContentView must come first so that the view
            // lookups find their views.
            bindBuilder(this.builder)
            bindViews()
        }
    }

    private fun bindBuilder(builder: Builder) {
        if (PatchProxy.proxy(arrayOf(builder), this, patchRedirect, false, 24870).isSupported) {
            return
        } else {
            content = builder.getContent()
            forceUpdate = builder.isForceUpdate()
            onUpdateClick = builder.getOnUpdateClick()
            onLaterClick = builder.getOnLaterClick()
            updateInfo = builder.getUpdateInfo()
            // A forced update cannot be cancelled by the back key or by touching outside the
            // dialog.
            setCancelable(!forceUpdate)
        }
    }

    private fun bindViews() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 24871).isSupported) {
            return
        } else {
            findViewById<TextView>(R.id.txtUpdateContent).setText(content)
            // Lets long release notes scroll inside the TextView instead of stretching the dialog.
            findViewById<TextView>(R.id.txtUpdateContent).setMovementMethod(ScrollingMovementMethod())

            // A forced update offers only the update button, so the later and background options
            // are removed from the layout.
            if (forceUpdate) {
                findViewById<TextView>(R.id.txtUpdateLater).setGone()
                findViewById<TextView>(R.id.txtDownloadBackground).setGone()
            }

            findViewById<TextView>(R.id.btnUpdate).setOnClickListener(object : View.OnClickListener {
                var patchRedirect: ChangeQuickRedirect? = null
                override fun onClick(view: View?) {
                    if (PatchProxy.proxy(arrayOf(view), this, patchRedirect, false, 24879).isSupported) {
                        return
                    } else {
                        // Logged before the callback runs. The offered version falls back to ""
                        // when no UpdateInfo was given.
                        AppUpdateEventHelper.logDevAppUpdate(
                            "2",
                            targetVersion = updateInfo?.getTipVersionName() ?: ""
                        )
                        // The dialog is not dismissed after this callback. It stays open so
                        // showDownloading can switch it to the progress view.
                        onUpdateClick?.invoke()
                    }
                }
            })
            findViewById<TextView>(R.id.txtUpdateLater).setOnClickListener(object : View.OnClickListener {
                var patchRedirect: ChangeQuickRedirect? = null
                override fun onClick(view: View?) {
                    if (PatchProxy.proxy(arrayOf(view), this, patchRedirect, false, 24880).isSupported) {
                        return
                    } else {
                        AppUpdateEventHelper.logDevAppUpdate(
                            "3",
                            targetVersion = updateInfo?.getTipVersionName() ?: ""
                        )
                        // The callback runs before dismiss. For a forced update dismiss does
                        // nothing, but this button is already hidden in that case.
                        onLaterClick?.invoke()
                        dismiss()
                    }
                }
            })
            findViewById<TextView>(R.id.txtDownloadBackground).setOnClickListener(object : View.OnClickListener {
                var patchRedirect: ChangeQuickRedirect? = null

                override fun onClick(view: View?) {
                    if (PatchProxy.proxy(arrayOf(view), this, patchRedirect, false, 24881).isSupported) {
                        return
                    } else {
                        // Clearing the flag before dismissing makes later updateProgress calls
                        // skip the now hidden progress bar.
                        showProgress = false
                        dismiss()
                    }
                }
            })
        }
    }

    /**
     * Looks up views, so it only works after onCreate has set the layout. The background option
     * reappears only for non-forced updates, so a forced download leaves the user no button to
     * leave the dialog.
     */
    fun showDownloading() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 24872).isSupported) {
            return
        } else {
            findViewById<TextView>(R.id.txtUpdateLater).setGone()
            findViewById<TextView>(R.id.btnUpdate).setGone()
            findViewById<RoundRectProgressBar>(R.id.progressDownload).setVisible()
            if (!forceUpdate) {
                findViewById<TextView>(R.id.txtDownloadBackground).setVisible()
            }
        }
    }

    /**
     * The value is handed to RoundRectProgressBar as is; no range check is done here.
     */
    fun updateProgress(progress: Int) {
        if (PatchProxy.proxy(arrayOf(progress), this, patchRedirect, false, 24873).isSupported) {
            return
        } else if (!showProgress) {
            return
        } else {
            findViewById<RoundRectProgressBar>(R.id.progressDownload).setProgress(progress)
        }
    }

    /**
     * For a forced update this ignores every dismiss, including those from UpdateDialogManager.
     * The dialog then stays on screen after the download completes.
     */
    override fun dismiss() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 24874).isSupported) {
            return
        } else {
            if (!forceUpdate) {
                super.dismiss()
            }
        }
    }

    /**
     * Setters return this builder for chaining. bindBuilder reads the getters once, when the
     * dialog is created.
     */
    class Builder : Any() {
        companion object{
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
        /**
         * 更新内容
         */
        private var content: String? = null

        /**
         * 是否强制更新
         */
        private var forceUpdate: Boolean = false

        /**
         * 接口信息
         */
        private var updateInfo: UpdateInfo? = null

        /**
         * 点击更新事件
         */
        private var onUpdateClick: (() -> Unit)? = null

        /**
         * 点击稍后事件
         */
        private var onLaterClick: (() -> Unit)? = null

        fun getContent(): String? = content

        fun isForceUpdate(): Boolean = forceUpdate

        fun getOnUpdateClick(): (() -> Unit)? = onUpdateClick

        fun getOnLaterClick(): (() -> Unit)? = onLaterClick

        fun getUpdateInfo(): UpdateInfo? = updateInfo

        fun setContent(content: String): Builder {
            val result = PatchProxy.proxy(arrayOf(content), this, patchRedirect, false, 24875)
            if (result.isSupported) {
                return result.result as Builder
            } else {
                this.content = content
                return this
            }
        }

        fun setForceUpdate(forceUpdate: Boolean): Builder {
            this.forceUpdate = forceUpdate
            return this
        }

        fun setUpdateInfo(updateInfo: UpdateInfo?): Builder {
            this.updateInfo = updateInfo
            return this
        }

        fun setOnUpdateClick(listener: () -> Unit): Builder {
            val result = PatchProxy.proxy(arrayOf(listener), this, patchRedirect, false, 24876)
            if (result.isSupported) {
                return result.result as Builder
            } else {
                onUpdateClick = listener
                return this
            }
        }

        fun setOnLaterClick(listener: () -> Unit): Builder {
            val result = PatchProxy.proxy(arrayOf(listener), this, patchRedirect, false, 24877)
            if (result.isSupported) {
                return result.result as Builder
            } else {
                onLaterClick = listener
                return this
            }
        }

        /**
         * Each call creates a new dialog that shares this same builder, so building twice gives
         * two dialogs over identical values.
         */
        fun build(activity: Activity): UpdateDialog {
            val result = PatchProxy.proxy(arrayOf(activity), this, patchRedirect, false, 24878)
            return if (result.isSupported) {
                result.result as UpdateDialog
            } else {
                UpdateDialog(activity, this)
            }
        }
    }
}
