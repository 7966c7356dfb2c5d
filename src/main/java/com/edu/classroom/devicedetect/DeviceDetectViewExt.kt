package com.edu.classroom.devicedetect

import android.view.View

/** Shows the view (VISIBLE); the device-detect screen switches its rounds' views with these. */
internal fun View.visible() {
    visibility = View.VISIBLE
}

/** Hides the view and gives up its space (GONE). */
internal fun View.gone() {
    visibility = View.GONE
}
