package com.dalridex.live.ui.dialog2

interface DialogController {
    fun show()

    /**
     * Returns the controller so calls can be chained.
     */
    fun configureDelay(delayShow: Boolean): DialogController

    /**
     * Returns the controller so calls can be chained.
     */
    fun setCancelable(cancelable: Boolean): DialogController

    /** Closes the dialog once it has been up for its minimum time. */
    fun dismissDelayed()

    /** Closes the dialog at once. */
    fun dismissNow()

    fun dismiss()

    fun hide()
}
