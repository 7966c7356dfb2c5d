package com.edu.classroom.base.utils

import android.content.Context

/** The screen's size in pixels, as the display metrics of context report it now. */
object UiUtil {

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
