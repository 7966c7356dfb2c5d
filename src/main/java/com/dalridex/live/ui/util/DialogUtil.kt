package com.dalridex.live.ui.util

import android.content.Context
import com.dalridex.live.ui.ToastHelper

/**
 * Short messages of the screens whose callers tell whether the pad layout is in use; a null
 * message shows as empty.
 */
object DialogUtil {

    fun showMessage(context: Context, message: String?, isPadLayout: Boolean) {
        ToastHelper.showToast(context, message.orEmpty(), !isPadLayout)
    }
}
