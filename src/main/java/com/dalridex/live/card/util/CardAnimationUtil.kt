package com.dalridex.live.card.util

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import java.util.WeakHashMap

/**
 * The card's confirm button breathes (scales gently up and back, over and over) while it is the
 * card's primary action; any other status stops it and puts the button back to its size.
 */
object CardAnimationUtil {

    private val running = WeakHashMap<View, Animator>()

    fun playConfirmButtonAnimation(view: View, play: Boolean) {
        running.remove(view)?.cancel()
        if (!play) {
            view.scaleX = 1f
            view.scaleY = 1f
            return
        }
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.05f, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.05f, 1f)
        ).apply {
            duration = 1200L
            repeatCount = ValueAnimator.INFINITE
        }
        running[view] = animator
        animator.start()
    }
}
