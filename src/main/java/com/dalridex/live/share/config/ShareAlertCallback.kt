package com.dalridex.live.share.config

import android.content.Context
import com.bytedance.ug.sdk.share.api.config.ShareAlertConfig
import com.dalridex.live.ui.ToastHelper

/** The share SDK's notices as the app's own toasts. */
class ShareAlertCallback : ShareAlertConfig {
    override fun showToast(context: Context, type: Int, text: String) {
        ToastHelper.showToast(text)
    }
}
