/*
 * Holds one process-wide on/off flag, which stays on until setEnabled(false) is called.
 */
package com.edu.npy.answer.ui.manager

object MonitorAnswerState {
    private var enabled = true

    fun isEnabled(): Boolean {
        return enabled
    }

    fun setEnabled(value: Boolean) {
        enabled = value
    }
}
