/*
 * Callback contract for reporting the soft keyboard height and the visible bottom edge.
 */
package com.dalridex.live.baseapp.keyboard

interface KeyboardHeightListener {
    fun onKeyboardHeightChanged(height: Int, bottom: Int)
}
