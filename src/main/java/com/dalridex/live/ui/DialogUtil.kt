package com.dalridex.live.ui

import android.content.Context

/**
 * Short messages of the screens, sized for the phone or the pad layout.
 */
object DialogUtil {

    fun showMessage(context: Context, message: String, isPhoneLayout: Boolean) {
        ToastHelper.showToast(context, message, isPhoneLayout)
    }
}
