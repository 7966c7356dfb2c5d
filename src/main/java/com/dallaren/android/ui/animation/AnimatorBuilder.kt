/*
 * Builds one AnimatorSet whose ObjectAnimators run together on every target view, with a shared
 * duration, interpolator and optional start and end callbacks. setTargets must come before the
 * property calls, which add one animator per current target; createAnimator then applies the
 * settings and returns the set.
 */
package com.dallaren.android.ui.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.util.Property
import android.view.View

class AnimatorBuilder {
    private val animatorSet = AnimatorSet()
    private val animators = ArrayList<Animator>()
    private var targets: List<View> = arrayListOf()
    private var duration = 300L
    private var repeatCount = 0
    var onStartCallback: (() -> Unit)? = null
    var onEndCallback: (() -> Unit)? = null
    var interpolator: TimeInterpolator? = null

    fun createAnimator(): Animator = animatorSet.apply {
        if (onStartCallback != null || onEndCallback != null) {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator?) {
                    onStartCallback?.invoke()
                }

                override fun onAnimationEnd(animation: Animator?) {
                    onEndCallback?.invoke()
                }
            })
        }
        // Setting the set's duration, 300 ms unless changed, applies it to every child animator.
        this.duration = this@AnimatorBuilder.duration
        this.interpolator = this@AnimatorBuilder.interpolator
        playTogether(animators)
    }

    fun scaleX(values: FloatArray, callback: ((Any) -> Unit)? = null) {
        animateProperty(View.SCALE_X, values, callback)
    }

    fun scaleY(values: FloatArray, callback: ((Any) -> Unit)? = null) {
        animateProperty(View.SCALE_Y, values, callback)
    }

    fun scaleXY(values: FloatArray, callback: ((Any) -> Unit)? = null) {
        // Each axis gets its own copy of the values, and the callback receives updates from both
        // axes.
        scaleX(values.copyOf(), callback)
        scaleY(values.copyOf(), callback)
    }

    fun animateProperty(
        property: Property<View, Float>,
        values: FloatArray,
        callback: ((Any) -> Unit)? = null
    ) = targets.forEach { target ->
        val animator =
            ObjectAnimator.ofFloat(target, property, *values).apply {
                // Copies the builder's repeat count, 0 by default, so the animators play once.
                repeatCount = this@AnimatorBuilder.repeatCount
                if (callback != null) {
                    addUpdateListener { valueAnimator -> callback.invoke(valueAnimator.animatedValue) }
                }
            }
        animators.add(animator)
    }

    fun setTargets(targets: List<View>) {
        this.targets = targets
    }

}
