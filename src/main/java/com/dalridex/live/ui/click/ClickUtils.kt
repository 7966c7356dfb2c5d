package com.dalridex.live.ui.click

import android.os.SystemClock
import android.view.View

/** Clicks closer than this to the last one that went through are dropped. */
const val CLICK_INTERVAL_MS = 500L

/**
 * Sets a click listener that lets a click through only when [interval] ms passed since the last
 * click it let through, so a double tap opens a screen or sends a request once.
 */
fun View.throttleClick(interval: Long = CLICK_INTERVAL_MS, block: (View) -> Unit) {
    var last = 0L
    setOnClickListener { v ->
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= interval) {
            last = now
            block(v)
        }
    }
}

fun View.onSafeClick(block: (View) -> Unit) = throttleClick(CLICK_INTERVAL_MS, block)

fun View.singleClick(block: (View) -> Unit) = throttleClick(CLICK_INTERVAL_MS, block)

fun View.clickLimit(block: (View) -> Unit) = throttleClick(CLICK_INTERVAL_MS, block)

fun View.setDebounceClickListener(block: (View) -> Unit) = throttleClick(CLICK_INTERVAL_MS, block)

/**
 * The same throttled click for callers that pass the view.
 */
object ClickUtils {
    fun throttleClick(view: View, block: (View) -> Unit) = view.throttleClick(CLICK_INTERVAL_MS, block)

    fun setOnClick(view: View, block: (View) -> Unit) = view.throttleClick(CLICK_INTERVAL_MS, block)

    fun setClickAction(view: View, block: (View) -> Unit) = view.throttleClick(CLICK_INTERVAL_MS, block)
}
