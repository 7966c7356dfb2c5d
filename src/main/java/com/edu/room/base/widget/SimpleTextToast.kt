package com.edu.room.base.widget

import android.content.Context
import android.view.Gravity
import android.widget.Toast

/**
 * The classroom's plain text toast, shown in the middle of the screen. Each message replaces the
 * toast still on screen. A null context shows nothing.
 */
class SimpleTextToast(private val context: Context?) {

    private var toast: Toast? = null

    fun show(text: String) {
        val ctx = context ?: return
        toast?.cancel()
        toast = Toast.makeText(ctx, text, Toast.LENGTH_SHORT).apply {
            setGravity(Gravity.CENTER, 0, 0)
            show()
        }
    }

    fun showText(text: String) = show(text)

    fun setMessage(text: String) = show(text)
}
