package com.dalridex.live.ui.dialog2

import android.app.Dialog

/**
 * Wraps this dialog in a DelayedDialog and returns it as a DialogController.
 */
fun Dialog.wrapDelay(): DialogController {
    return DelayedDialog(this)
}
