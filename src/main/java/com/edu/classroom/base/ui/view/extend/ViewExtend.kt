package com.edu.classroom.base.ui.view.extend

import android.content.Context
import android.view.SoundEffectConstants
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * The classroom's view helpers: click feedback after a button is tapped (the system click
 * sound), hiding the soft keyboard, hiding a view, and the immersive full screen.
 */
fun View.playClickFeedback() {
    playSoundEffect(SoundEffectConstants.CLICK)
}

fun View.clickEffect() = playClickFeedback()

fun View.afterClick() = playClickFeedback()

/** The click of [view] is handled: its feedback is played. */
fun handleClick(view: View) = view.playClickFeedback()

fun handleViewClick(view: View) = view.playClickFeedback()

fun trackClick(view: View) = view.playClickFeedback()

fun View.gone() {
    visibility = View.GONE
}

/** Hides the soft keyboard that this view's window shows. */
fun View.hide() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(windowToken, 0)
}

/** Full screen: status and navigation bars hidden until swiped in. */
@Suppress("DEPRECATION")
fun View.hideSystemUI() {
    systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_FULLSCREEN)
}
