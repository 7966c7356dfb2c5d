/*
 * Produces a spring-like curve: a sine wave damped by a power of two, plus 1. The output starts at
 * 0, overshoots past 1 and settles toward 1. factor sets the oscillation period in input units.
 */
package com.edu.classroom.base.ui.interpolator

import android.view.animation.Interpolator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import kotlin.math.pow
import kotlin.math.sin

/**
 * 弹簧振动差值器，控制弹簧振动效果
 */
class SpringInterpolator(private val factor: Float = 1.2f) : Interpolator {

  override fun getInterpolation(input: Float): Float {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(input), this, changeQuickRedirect, false, 2274)
    if (result.isSupported) {
      return (result.result as Float)
    }
    // With factor 1.2: input 0 gives sin(−π/2) + 1 = 0, input 0.6 gives 2^−6 + 1 ≈ 1.016, and
    // input 1 gives about 0.9995, not exactly 1.
    return (2.0.pow((-10 * input).toDouble()) * sin((input - factor / 4) * (2 * Math.PI) / factor) + 1).toFloat()
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

}
