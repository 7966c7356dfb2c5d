package com.dallaren.android.ui.animation

import android.view.animation.Interpolator
import kotlin.math.pow

/**
 * Eases out with the given strength: 1 - (1 - t)^factor. Factor 1 is linear; a larger factor
 * covers more of the way early and slows down towards the end.
 */
class FactorInterpolator(private val factor: Float = 1.0f) : Interpolator {
    override fun getInterpolation(input: Float): Float = 1f - (1f - input).pow(factor)
}
