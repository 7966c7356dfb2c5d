/*
 * Opens the consent dialog at most once per process, and only while PrivacyHelper says consent has
 * not been given.
 */
package com.dalridex.live.privacy

import android.app.Activity
import com.bytedance.mpaas.privacy.PrivacyHelper
import com.dalridex.live.biz_api.privacy_api.PrivacyApi
import com.dalridex.live.privacy.dialog.PrivacyDialog

class PrivacyImpl : PrivacyApi {
    override fun launchPrivacyDialog(activity: Activity) {
        if (!PrivacyHelper.isPrivacyAgreed() && !isDialogShow) {
            PrivacyDialog(activity).show()
            isDialogShow = true
        }
    }

    companion object {
        /**
         * Kept in the companion, so every PrivacyImpl instance shares it, and nothing here resets
         * it.
         */
        private var isDialogShow = false
    }
}
