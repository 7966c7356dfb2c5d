package com.edu.classroom.base.ui.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.TimeInterpolator
import android.view.View

/**
 * Builds one Animator out of view animations: each animate/addAnimator block animates its target
 * views, the blocks of a sequence run one after another, those at the top level together.
 */
fun manyAnimator(block: ManyAnimator.() -> Unit): Animator = ManyAnimator(false).apply(block).build()

class ManyAnimator internal constructor(private val sequential: Boolean) {
    private val children = mutableListOf<Animator>()
    private val startActions = mutableListOf<() -> Unit>()
    private val endActions = mutableListOf<() -> Unit>()

    fun sequence(block: ManyAnimator.() -> Unit) {
        children += ManyAnimator(true).apply(block).build()
    }

    fun animate(block: AnimateBuilder.() -> Unit) {
        children += AnimateBuilder().apply(block).build()
    }

    fun addAnimator(block: AnimatorBuilder.() -> Unit) {
        children += AnimatorBuilder().apply(block).build()
    }

    fun onStart(action: () -> Unit) {
        startActions += action
    }

    fun onEnd(action: () -> Unit) {
        endActions += action
    }

    fun doOnEnd(action: () -> Unit) = onEnd(action)

    internal fun build(): Animator {
        val set = AnimatorSet()
        if (sequential) set.playSequentially(children) else set.playTogether(children)
        if (startActions.isNotEmpty() || endActions.isNotEmpty()) {
            set.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    startActions.forEach { it() }
                }

                override fun onAnimationEnd(animation: Animator) {
                    endActions.forEach { it() }
                }
            })
        }
        return set
    }
}

/** Property animations of the same kind on each target view. */
abstract class ViewAnimBuilder internal constructor() {
    internal var views: List<View> = emptyList()
    internal var time: Long = 300L
    internal var timeInterpolator: TimeInterpolator? = null
    private val values = mutableListOf<PropertyValuesHolder>()

    fun scale(from: Float, to: Float) {
        values += PropertyValuesHolder.ofFloat(View.SCALE_X, from, to)
        values += PropertyValuesHolder.ofFloat(View.SCALE_Y, from, to)
    }

    fun alpha(from: Float, to: Float) {
        values += PropertyValuesHolder.ofFloat(View.ALPHA, from, to)
    }

    internal fun build(): Animator {
        val set = AnimatorSet()
        set.playTogether(views.map { ObjectAnimator.ofPropertyValuesHolder(it, *values.toTypedArray()) })
        set.duration = time
        timeInterpolator?.let { set.interpolator = it }
        return set
    }
}

class AnimateBuilder internal constructor() : ViewAnimBuilder() {
    fun setTargets(targets: List<View>) {
        views = targets
    }

    fun setInterpolator(interpolator: TimeInterpolator) {
        timeInterpolator = interpolator
    }

    fun setDuration(duration: Long) {
        time = duration
    }
}

class AnimatorBuilder internal constructor() : ViewAnimBuilder() {
    var targets: List<View>
        get() = views
        set(value) {
            views = value
        }
    var interpolator: TimeInterpolator?
        get() = timeInterpolator
        set(value) {
            timeInterpolator = value
        }
    var duration: Long
        get() = time
        set(value) {
            time = value
        }

    fun animateScale(from: Float, to: Float) = scale(from, to)

    fun animateAlpha(from: Float, to: Float) = alpha(from, to)
}
