package com.edu.classroom.base.ui.utils

import android.app.Activity
import android.os.Build
import android.view.Window

/** The left inset of the screen's cutout (0 without one, or before API 28): the room pads its layout by it. */
fun getScreenLeftPadding(activity: Activity): Int = getScreenLeftPadding(activity.window)

fun getScreenLeftPadding(window: Window?): Int =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) window?.decorView?.rootWindowInsets?.displayCutout?.safeInsetLeft ?: 0 else 0
