package com.dallaren.android.ui.animation

import android.view.animation.Interpolator
import androidx.core.view.animation.PathInterpolatorCompat

/**
 * Shared interpolators of the app's view animations.
 */
object Interpolators {
    /** Ease in and out, the curve the input screens move their content with. */
    @JvmField
    val DEFAULT: Interpolator = PathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 1f)
}
