package com.dalridex.live.ui.lottie

import com.airbnb.lottie.LottieAnimationView
import com.dalridex.live.ui.view.onFrame

/**
 * Progress callbacks of a Lottie animation: the callback runs once, when the animation first
 * reaches the frame (see onFrame).
 */
object LottieProgressHelper {
    fun onFrameReached(view: LottieAnimationView, frame: Int, callback: (Int) -> Unit) = view.onFrame(frame, callback)

    /** For an animation that is being played up to [frame]: tells when it got there. */
    fun playProgress(view: LottieAnimationView, frame: Int, callback: (Int) -> Unit) = view.onFrame(frame, callback)
}
