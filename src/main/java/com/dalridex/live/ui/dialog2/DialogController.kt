package com.dalridex.live.ui.dialog2

interface DialogController {
    fun showDelayed()
    /**
     * Returns the controller so calls can be chained.
     */
    fun setCancelable(cancelable: Boolean): DialogController
    fun cancel()
    fun dismiss()
}
