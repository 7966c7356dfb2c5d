package com.edu.npy.room.model

import android.app.Activity
import android.util.DisplayMetrics

/**
 * Screen shape checks of the classroom screens: a screen whose ratio lies strictly between 1/r and
 * r (r = 1.5 for each kind of screen) gets the pad layouts.
 */
object ScreenUtils {
    private const val PAD_RATIO = 1.5f

    /** Height-over-width ratio the debug project screen forces for vertical layouts (toggled there). */
    var verticalRatio: Double = PAD_RATIO.toDouble()

    /** Width over height of the activity's display. */
    fun getScreenRatio(activity: Activity): Float {
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        activity.windowManager.defaultDisplay.getRealMetrics(metrics)
        return if (metrics.heightPixels == 0) 0f else metrics.widthPixels.toFloat() / metrics.heightPixels
    }

    fun getRatio(activity: Activity): Float = getScreenRatio(activity)

    fun getPadRatio(): Float = PAD_RATIO

    fun getMaxPadRatio(): Float = PAD_RATIO

    fun getMaxRatio(): Float = PAD_RATIO

    fun getHighRatio(): Float = PAD_RATIO
}
