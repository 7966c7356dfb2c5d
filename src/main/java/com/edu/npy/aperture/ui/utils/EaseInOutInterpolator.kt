package com.edu.npy.aperture.ui.utils

import android.view.animation.Interpolator

class EaseInOutInterpolator : Interpolator {
   override fun getInterpolation(input: Float): Float {
      // Output runs from 0 at input 0 to 0.58 at input 1, passing 0.29 at 0.5.
      return this.cosineEase(input, 0.0F, 0.58F, 1.0F)
   }

   // Cosine ease-in-out: start value b, change c, duration t
   private fun cosineEase(x: Float, b: Float, c: Float, t: Float): Float {
      return -c / 2 * (Math.cos(x * 3.141592653589793 / t).toFloat() - 1) + b
   }
}
