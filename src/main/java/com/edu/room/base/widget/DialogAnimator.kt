package com.edu.room.base.widget

import android.app.Dialog
import android.view.View
import com.edu.classroom.base.ui.utils.getScreenLeftPadding

/**
 * The classroom dialogs' show and hide animation of their root view. Without values it is the
 * entry (fade and grow in); with values (the exit's keyframes, as the dialog gives them) it fades
 * out, then runs end, where the dialog really dismisses. A missing view runs end at once.
 */
object DialogAnimator {
    private const val DURATION = 200L

    fun animate(view: View?, dialog: Dialog, vararg values: Float, end: () -> Unit = {}) {
        if (view == null) {
            end()
            return
        }
        if (values.isEmpty()) {
            view.alpha = 0f
            view.scaleX = 0.9f
            view.scaleY = 0.9f
            view.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(DURATION).withEndAction(end).start()
        } else {
            view.animate().alpha(0f).setDuration(DURATION).withEndAction(end).start()
        }
    }
}

/**
 * Pads a full-screen dialog's root on the left as the room pads its layout, so the dialog's content
 * keeps clear of the screen's cutout like the room behind it.
 */
fun View.adaptToDialog(dialog: Dialog) {
    setPadding(getScreenLeftPadding(dialog.window), paddingTop, paddingRight, paddingBottom)
}
