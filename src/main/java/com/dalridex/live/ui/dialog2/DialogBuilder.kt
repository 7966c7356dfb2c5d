package com.dalridex.live.ui.dialog2

import android.app.Dialog

/**
 * Wraps this dialog in a DelayedDialog and returns it as a DialogController.
 */
fun Dialog.wrapDelay(): DialogController {
    return DelayedDialog(this)
}

/**
 * Attaches a dialog to a controller that shows it after a short delay and keeps it up for a
 * minimum time.
 */
object DialogBuilder {
    fun attach(dialog: Dialog): DialogController = dialog.wrapDelay()
}
