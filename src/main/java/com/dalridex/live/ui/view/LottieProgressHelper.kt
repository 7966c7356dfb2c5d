/*
 * Runs a callback once, when a Lottie animation first reaches or passes a given frame.
 */
package com.dalridex.live.ui.view

import android.animation.ValueAnimator

import com.airbnb.lottie.LottieAnimationView

fun LottieAnimationView.onFrame(frame: Int, callback: (Int) -> Unit) {
    addAnimatorUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            // Using >= catches the frame even if updates skip past it. Removing the listener makes
            // the callback fire only once.
            if (getFrame() >= frame) {
                removeUpdateListener(this)
                callback(frame)
            }
        }
    })
}
