package com.dalridex.live.webview

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import org.json.JSONObject

/**
 * Base of the course pages (pre-study, exercise, AI class modules): the page loads in fullscreen
 * behind the fullscreen loading view, and back asks before leaving.
 */
open class CommonCocosWebViewActivity : WebViewActivity() {

    override fun loadContent() {
        showFullscreenLoading()
        loadWebPage(url, "fullscreen")
    }

    override fun onPageFinished() {
        super.onPageFinished()
        hideFullscreenLoading()
    }

    override fun handleBack() {
        showLeaveDialog()
    }

    open fun showLeaveDialog() {
        showLeaveDialog(this, getString(R.string.webview_leave_dialog_title),
            getString(R.string.webview_leave_dialog_content), getString(R.string.webview_leave_dialog_confirm))
    }

    /**
     * Confirm keeps the page and tells it "app.cancel"; leave tells it "app.confirm" and closes the
     * screen.
     */
    fun showLeaveDialog(activity: Activity, title: String, content: String, confirmText: String) {
        sendJsEvent("app.back")
        val exit = JSONObject().put("action", "exit").toString()
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(content)
            .setCancelable(false)
            .setPositiveButton(confirmText) { dialog, _ ->
                sendJsEvent("app.cancel", exit)
                dialog.dismiss()
            }
            .setNegativeButton(R.string.webview_leave_dialog_cancel) { dialog, _ ->
                sendJsEvent("app.confirm", exit)
                dialog.dismiss()
                activity.finish()
            }
            .show()
    }
}
