package com.edu.room.base.util

import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.edu.room.base.anim.AnimationHelper

/** Shows the ring on its view: the Lottie animation where the view is one, else the static image. */
object RingViewLoader {
    @JvmStatic
    fun load(view: ImageView, soundId: Int) {
        if (view is LottieAnimationView) {
            AnimationHelper.showLottie(view, soundId)
        } else {
            AnimationHelper.showStatic(view, soundId)
        }
    }
}
