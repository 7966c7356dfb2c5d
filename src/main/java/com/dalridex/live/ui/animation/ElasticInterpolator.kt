/*
 * Maps progress t to 2^(-10t)·sin((t − period/4)·2π/period) + 1, a decaying wave around 1; at t =
 * 0 the sine is −1, giving 0.
 */
package com.dalridex.live.ui.animation

import android.view.animation.Interpolator
import kotlin.math.sin

class ElasticInterpolator : Interpolator {
    private val period: Float

    constructor(period: Float) {
        this.period = period
    }

    constructor() {
        this.period = 1.0f
    }

    override fun getInterpolation(input: Float): Float {
        val pow = Math.pow(2.0, (-10 * input).toDouble())
        return (pow * sin((input - period / 4) * (2 * Math.PI) / period) + 1).toFloat()
    }
}
