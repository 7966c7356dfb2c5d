package com.edu.npy.room.feedback.widget

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes

/**
 * The feedback screen's result toast: an icon above a message, in the middle of the screen. Each
 * setMessage replaces the toast still on screen.
 */
class MessageSubmitToast(private val context: Context?) {

    private var toast: Toast? = null

    fun setMessage(message: String, @DrawableRes iconRes: Int) {
        val ctx = context ?: return
        val content = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(ImageView(ctx).apply { setImageResource(iconRes) })
            addView(TextView(ctx).apply {
                text = message
                gravity = Gravity.CENTER
            })
        }
        toast?.cancel()
        toast = Toast(ctx).apply {
            @Suppress("DEPRECATION")
            view = content
            duration = Toast.LENGTH_SHORT
            setGravity(Gravity.CENTER, 0, 0)
            show()
        }
    }
}
