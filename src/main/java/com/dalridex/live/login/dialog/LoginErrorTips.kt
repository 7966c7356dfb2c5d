package com.dalridex.live.login.dialog

import com.bytedance.mpaas.activity.ActivityStack
import com.dalridex.live.biz_api.globalinfo_api.GlobalInfoApiDelegate
import com.dalridex.live.login.R
import com.dalridex.live.login.activity.LoginActivity
import com.dalridex.live.ui.dialog.CommonDialog2

/**
 * The "logged out" notice shown when the server reports the login token as no longer valid: one
 * dialog at a time over the top screen; confirming drops the local user and opens the login
 * screen.
 */
object LoginErrorTips {

    private var dialog: CommonDialog2? = null

    fun show(errorTips: String) {
        // With no screen in front there is nothing to show it over.
        val activity = ActivityStack.getValidTopActivity() ?: return
        if (dialog?.isShowing == true) {
            return
        }
        dialog = CommonDialog2.Builder()
            .setTitle(if (errorTips.isEmpty()) activity.getString(R.string.login_out_tips) else errorTips)
            .setConfirmText(activity.getString(R.string.login_out_confirm))
            .setConfirmListener { d ->
                d.dismiss()
                dialog = null
                GlobalInfoApiDelegate.clearUserInfo()
                LoginActivity.open(activity)
            }
            .build(activity)
        dialog?.setCancelable(false)
        dialog?.show()
    }
}
