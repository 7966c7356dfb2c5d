/*
 * Maps the x-lottie element onto a LottieAnimationView; createView builds a fresh view for the
 * context and sets nothing further.
 */
package com.bytedance.ies.xelement

import android.content.Context
import com.airbnb.lottie.LottieAnimationView
import com.lynx.tasm.behavior.LynxContext
import com.lynx.tasm.behavior.ui.LynxUI

/**
 * The "x-lottie" element: plays a Lottie animation.
 */
class LynxLottieView(context: LynxContext) : LynxUI<LottieAnimationView>(context) {
    override fun createView(context: Context): LottieAnimationView {
        return LottieAnimationView(context)
    }
}
