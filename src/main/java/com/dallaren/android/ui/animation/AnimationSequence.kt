/*
 * Collects animators built by AnimatorBuilder and plays them one after another in a single reused
 * AnimatorSet, calling optional start and end callbacks. add must run before play, which is only
 * reachable through SequenceBuilder.start, and stop cancels the running set.
 */
package com.dallaren.android.ui.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.TimeInterpolator

class AnimationSequence {
    private val animatorSet = AnimatorSet()
    private val animators = ArrayList<Animator>()
    private var duration = -1L
    private var interpolator: TimeInterpolator? = null
    var onStartCallback: (() -> Unit)? = null
    var onEndCallback: (() -> Unit)? = null
    private fun play() {
        animatorSet.also { set ->
            set.cancel()
            set.removeAllListeners()
            if (onStartCallback != null || onEndCallback != null) {
                set.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator?) {
                        onStartCallback?.invoke()
                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        onEndCallback?.invoke()
                    }
                })
            }
            set.playSequentially(animators)
            set.start()
        }
    }

    private fun cancel() {
        animatorSet.cancel()
    }

    fun add(anim: AnimatorBuilder.() -> Unit) {
        animators += AnimatorBuilder().apply(anim).createAnimator().apply {
            // A negative sequence duration, the default -1, keeps the builder's own duration.
            if (this@AnimationSequence.duration >= 0) setDuration(this@AnimationSequence.duration)
            this@AnimationSequence.interpolator?.let { setInterpolator(it) }
        }
    }

    class SequenceBuilder(private val animator: AnimationSequence) {
        fun start() = apply { animator.play() }

        fun stop() {
            animator.cancel()
        }
    }
}
