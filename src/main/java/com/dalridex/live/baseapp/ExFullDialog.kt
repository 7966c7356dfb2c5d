/*
 * Shows a dialog full screen with the system bars hidden in immersive sticky mode, and guards
 * against common window lifecycle failures. Before its content is created, it lets
 * CompatSolutionHelper adjust the density. show() does nothing for a finishing activity and
 * catches failures, and dismiss() logs failures instead of throwing. Every method first passes its
 * arguments to PatchProxy and skips its own body when the result reports isSupported.
 */
package com.dalridex.live.baseapp

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.baseapp.compat.CompatSolutionHelper
import com.dalridex.live.components.context.NpyApkConfigDelegate
import com.dallaren.android.log.LogDelegator

open class ExFullDialog(private val mContext: Context, style: Int) : DismissAwareDialog(mContext, style) {
    companion object {
        /**
         * Shared by every instance and passed to each PatchProxy.proxy call in this class.
         */
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, patchRedirect, false, 17504).isSupported) {
            return
        }
        // Runs before super.onCreate so that content built by subclasses after it uses the
        // adjusted density; a non-Activity context skips the adjustment.
        if (mContext is Activity) {
            CompatSolutionHelper.applyCompat(mContext, NpyApkConfigDelegate.application)
        }
        super.onCreate(savedInstanceState)
    }

    override fun show() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 17505).isSupported || isContextFinishing()) {
            return
        }
        try {
            // If the dialog has no window, the whole block is skipped and the dialog is never
            // shown.
            window?.apply {
                // The window is added without focus, gets its system UI flags, and only then
                // becomes focusable again, so it does not take focus while the bars are still
                // visible.
                setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                )
                super.show()
                hideSystemUi(decorView)
                clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            }
        } catch (e: Exception) {
            // A failure while adding the window, such as a token that is no longer valid, is
            // printed and the dialog stays hidden.
            e.printStackTrace()
        }
    }

    private fun hideSystemUi(view: View) {
        if (PatchProxy.proxy(arrayOf(view), this, patchRedirect, false, 17506).isSupported) {
            return
        }
        // IMMERSIVE_STICKY needs API 19; on older versions the bars are left as they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view.systemUiVisibility = (View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
    }

    override fun dismiss() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 17508).isSupported) {
            return
        }
        try {
            super.dismiss()
        } catch (throwable: Throwable) {
            LogDelegator.e("ExFullDialog", throwable, "try to dismiss dialog")
        }
    }

    fun isContextFinishing(): Boolean {
        var isContextFinishing = false
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 17509)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Any non-Activity context counts as not finishing, so show() goes ahead.
        if (mContext is Activity) {
            val activity = mContext
            if (activity.isFinishing) {
                isContextFinishing = true
            }
        }
        if (isContextFinishing) {
            LogDelegator.w(
                "ExFullDialog",
                "want to show/dismiss dialog, but the attach dialog is finishing or was destroyed"
            )
        }
        return isContextFinishing
    }

}
