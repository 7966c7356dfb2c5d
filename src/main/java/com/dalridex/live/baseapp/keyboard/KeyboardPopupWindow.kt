/*
 * Measures the soft keyboard with an invisible popup laid over the activity. After each layout
 * pass it compares the display height with the bottom of the popup's visible frame. Construction
 * sets up the popup and its layout observer. show() attaches it to the content view, each layout
 * pass then reports a height to the current listener, and hide() drops the listener and dismisses
 * the popup.
 */
package com.dalridex.live.baseapp.keyboard

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.PopupWindow
import com.dalridex.live.baseapp.R

/**
 * Zero-width, full-height popup that watches the visible window frame to measure the soft keyboard height.
 */
class KeyboardPopupWindow(private val activity: Activity) : PopupWindow(activity) {
    /**
     * Content view of the activity, used as the anchor whose window token show() needs.
     */
    private val parentView: View
    private var heightListener: KeyboardHeightListener? = null
    /**
     * Last nonzero keyboard height measured in each orientation; a zero reading leaves both
     * unchanged.
     */
    private var landscapeKeyboardHeight = 0
    private var portraitKeyboardHeight = 0

    private val popupView: View =
        (activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.keyboard_popup_window, null, false
        )

    init {
        contentView = popupView
        // Adjust-resize makes the popup's window shrink above the keyboard, which is what the
        // visible-frame measurement relies on.
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        inputMethodMode = INPUT_METHOD_NEEDED
        parentView = activity.findViewById(android.R.id.content)
        // Zero width keeps the popup invisible, while full height lets its frame span the screen.
        width = 0
        height = ViewGroup.LayoutParams.MATCH_PARENT
        popupView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (popupView != null) {
                    calculateKeyboardHeight()
                }
            }
        })
    }

    fun show() {
        // Showing is skipped until the content view is attached to a window; repeated calls while
        // already showing do nothing.
        if (!isShowing && parentView.windowToken != null) {
            setBackgroundDrawable(ColorDrawable(0))
            showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0)
        }
    }

    fun hide() {
        // The listener is cleared first so any later layout pass reports to nobody.
        heightListener = null
        dismiss()
    }

    fun setHeightListener(listener: KeyboardHeightListener?) {
        heightListener = listener
    }

    private val orientation: Int
        get() = activity.resources.configuration.orientation

    private fun calculateKeyboardHeight() {
        val size = Point()
        activity.windowManager.defaultDisplay.getSize(size)
        var visibleRect = Rect()
        popupView?.getWindowVisibleDisplayFrame(visibleRect)
        val orientation = orientation
        // Example: a display height of 2000 and a visible bottom of 1200 give 800, reported
        // together with bottom 1200.
        val keyboardHeight = size.y - visibleRect.bottom
        if (keyboardHeight == 0) {
            notifyHeightListener(0, orientation, visibleRect.bottom)
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            portraitKeyboardHeight = keyboardHeight
            notifyHeightListener(portraitKeyboardHeight, orientation, visibleRect.bottom)
        } else {
            landscapeKeyboardHeight = keyboardHeight
            notifyHeightListener(landscapeKeyboardHeight, orientation, visibleRect.bottom)
        }
    }

    private fun notifyHeightListener(height: Int, orientation: Int, bottom: Int) {
        heightListener?.onKeyboardHeightChanged(height, bottom)
    }

    companion object
}
