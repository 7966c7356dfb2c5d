/*
 * Static helpers for the vote panel's view animations. fadeIn and fadeOut share the 300 ms
 * duration and the sine interpolator. fadeOut's end callback lets a caller start the next fade
 * only after the first one finishes. animate plays a 150 ms press bounce on both axes.
 */
package com.edu.com.edu.classroom.npy.vote.ui.model

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/**
 * The vote panel's animations: the operation layer fades out before the result layer fades in,
 * and a tapped option gives a short press bounce.
 */
class VoteAnimations {
    companion object {
        private const val FADE_DURATION = 300L
        private const val PRESS_DURATION = 150L

        fun fadeIn(view: View?) {
            view ?: return
            // Starting from alpha 0 makes even an already visible view fade in from transparent.
            view.alpha = 0f
            view.visibility = View.VISIBLE
            // setListener(null) clears a listener left on this view's animator by an earlier
            // fadeOut, which would otherwise hide the view again when this fade ends.
            view.animate().alpha(1f).setDuration(FADE_DURATION)
                .setInterpolator(SineInOutInterpolator()).setListener(null).start()
        }

        fun fadeOut(view: View?, end: () -> Unit = {}) {
            // With no view, the callback runs at once so a chained fade still goes ahead.
            if (view == null) {
                end()
                return
            }
            view.animate().alpha(0f).setDuration(FADE_DURATION)
                .setInterpolator(SineInOutInterpolator())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        view.visibility = View.GONE
                        // Alpha goes back to 1 after hiding, so a later plain VISIBLE shows the
                        // view opaque.
                        view.alpha = 1f
                        end()
                    }
                }).start()
        }

        fun animate(view: View) {
            // The scale runs 1 → 0.9 → 1 over the whole 150 ms, so the view ends at its original
            // size.
            val scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 0.9f, 1f)
            val scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 0.9f, 1f)
            AnimatorSet().apply {
                playTogether(scaleX, scaleY)
                duration = PRESS_DURATION
                start()
            }
        }
    }
}
