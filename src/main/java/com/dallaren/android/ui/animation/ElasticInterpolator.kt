/*
 * Provides an interpolator with an elastic overshoot curve.
 */
package com.dallaren.android.ui.animation

import android.view.animation.Interpolator
import kotlin.math.pow
import kotlin.math.sin

/**
 * Damped sine curve that overshoots and settles at 1.
 */
class ElasticInterpolator(
    private val factor: Float = 1.0f
) : Interpolator {
    override fun getInterpolation(input: Float): Float {
        // At input 0 this gives sin(−π/2) + 1 = 0. With factor 1, input 1 gives 1 − 2^−10 ≈ 0.999.
        return (2.0.pow((-10 * input).toDouble()) * sin(2 * Math.PI * (input - factor / 4.0) / factor) + 1).toFloat()
    }
}
