package com.edu.classroom.base.ui.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.app.Dialog
import android.util.Property
import android.view.View

/**
 * Builds one animation out of view animations: each step (anim/animate/addAnimator ...) animates
 * its target views, the steps of a sequence run one after another, those of a group (and the top
 * level) together. The blocks' names are the ones the classroom's callers use; several name the
 * same thing (onStart/doOnStart/beforeStart/pre..., onEnd/doOnEnd/endWithoutReverse...).
 */
fun manyAnimator(block: ManyAnimator.() -> Unit): ManyAnimator.Controller =
    ManyAnimator.Controller(ManyAnimator(false).apply(block).build())

/** One animation built like [manyAnimator] (beforeStart, doOnUpdate steps, doAfterStart). */
fun anAnimator(block: ManyAnimator.() -> Unit): ManyAnimator.Controller = manyAnimator(block)

fun manyAnimation(block: ManyAnimator.() -> Unit): ManyAnimator.Controller = manyAnimator(block)

/** One animation built like [manyAnimator] (steps, `action` before them, `ending` after). */
fun quickAnimate(block: ManyAnimator.() -> Unit): ManyAnimator.Controller = manyAnimator(block)

/** A group of steps played together. */
@Suppress("FunctionName")
fun Par(block: ManyAnimator.() -> Unit): ManyAnimator.Controller = manyAnimator(block)

class ManyAnimator internal constructor(private val sequential: Boolean) {
    private val children = mutableListOf<Animator>()
    private val startActions = mutableListOf<() -> Unit>()
    private val endActions = mutableListOf<() -> Unit>()

    /** Duration of the whole group when set (> 0): each step then lasts this long. */
    var duration: Long = -1L

    /** Interpolator of the whole group when set. */
    var interpolator: TimeInterpolator? = null

    /** Starts, stops and tells the state of a built animation. */
    class Controller internal constructor(val animator: Animator) {
        fun start(): Controller {
            animator.start()
            return this
        }

        fun cancel() = animator.cancel()

        fun end() = animator.end()

        fun stop() = animator.cancel()

        fun isRunning(): Boolean = animator.isRunning
    }

    /** Adds the block's steps and actions to this animation. */
    fun setup(block: ManyAnimator.() -> Unit) {
        block()
    }

    private fun group(sequential: Boolean, block: ManyAnimator.() -> Unit) {
        children += ManyAnimator(sequential).also { it.targets = targets }.apply(block).build()
    }

    fun sequence(block: ManyAnimator.() -> Unit) = group(true, block)

    fun sequentially(block: ManyAnimator.() -> Unit) = group(true, block)

    fun together(block: ManyAnimator.() -> Unit) = group(false, block)

    fun group(block: ManyAnimator.() -> Unit) = group(false, block)

    fun parentSet(block: ManyAnimator.() -> Unit) = group(false, block)

    fun hideImmediately(block: ManyAnimator.() -> Unit) = group(false, block)

    private fun step(block: AnAnimator.() -> Unit) {
        children += AnAnimator().apply(block).build()
    }

    fun anim(block: AnAnimator.() -> Unit) = step(block)

    fun animate(block: AnAnimator.() -> Unit) = step(block)

    fun addAnimator(block: AnAnimator.() -> Unit) = step(block)

    fun add(block: AnAnimator.() -> Unit) = step(block)

    fun addStep(block: AnAnimator.() -> Unit) = step(block)

    fun mv(block: AnAnimator.() -> Unit) = step(block)

    fun anAnimator(block: AnAnimator.() -> Unit) = step(block)

    fun quickAnimate(block: AnAnimator.() -> Unit) = step(block)

    fun doOnUpdate(block: AnAnimator.() -> Unit) = step(block)

    fun onStart(action: () -> Unit) {
        startActions += action
    }

    fun doOnStart(action: () -> Unit) = onStart(action)

    fun beforeStart(action: () -> Unit) = onStart(action)

    fun pre(action: () -> Unit) = onStart(action)

    fun showFirstFrame(action: () -> Unit) = onStart(action)

    fun onAnimationStart(action: () -> Unit) = onStart(action)

    fun onEnd(action: () -> Unit) {
        endActions += action
    }

    fun doOnEnd(action: () -> Unit) = onEnd(action)

    /** Runs once the animation has played (same as [onEnd]), e.g. the play button's icon swap. */
    fun post(action: () -> Unit) = onEnd(action)

    /** Runs as the animation starts (same as [onStart]). */
    fun action(action: () -> Unit) = onStart(action)

    /** Runs once the animation has played (same as [onEnd]). */
    fun ending(action: () -> Unit) = onEnd(action)

    /** A pause of [ms] before the steps that follow it (in a sequence). */
    fun delayBefore(ms: Long) {
        children += ValueAnimator.ofFloat(0f, 1f).setDuration(ms)
    }

    fun doEnd(action: () -> Unit) = onEnd(action)

    fun endWithoutReverse(action: () -> Unit) = onEnd(action)

    fun onAnimationEnd(action: () -> Unit) = onEnd(action)

    /** Runs once the started animation has played (its final state). */
    fun doAfterStart(action: () -> Unit) = onEnd(action)

    internal fun build(): Animator {
        val set = AnimatorSet()
        if (sequential) set.playSequentially(children) else set.playTogether(children)
        if (duration > 0) set.duration = duration
        interpolator?.let { set.interpolator = it }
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

    // `animator { "translationY"(0f, -400f) ... }`: steps that name the views' properties.
    /** The views the named properties animate; the groups and steps built inside take them over. */
    var targets: List<View?> = emptyList()

    /** A step (or group) played together: its named properties and the groups inside it. */
    fun animator(block: ManyAnimator.() -> Unit) = group(false, block)

    /** Animates the property of this name of each target through [values]. */
    operator fun String.invoke(vararg values: Float) {
        children += targets.filterNotNull().map { ObjectAnimator.ofFloat(it, this, *values) }
    }
}

/** Property animations played together on each target view (one step). */
class AnAnimator internal constructor() {
    private val values = mutableListOf<PropertyValuesHolder>()
    private var startDelay = 0L

    var targets: List<View?> = emptyList()

    /** Same as [targets]. */
    var target: List<View?>
        get() = targets
        set(value) {
            targets = value
        }

    var interpolator: TimeInterpolator? = null

    var duration: Long = 300L

    fun targets(views: List<View?>) {
        targets = views
    }

    @JvmName("setTargetViews")
    fun setTargets(views: List<View?>) = targets(views)

    fun views(views: List<View?>) = targets(views)

    /** Animates the dialog's window (its decor view). */
    fun setTarget(dialog: Dialog) = targets(listOf(dialog.window?.decorView))

    fun comp(views: List<View?>) = targets(views)

    fun interpolator(value: TimeInterpolator) {
        interpolator = value
    }

    @JvmName("setStepInterpolator")
    fun setInterpolator(value: TimeInterpolator) = interpolator(value)

    fun duration(value: Long) {
        duration = value
    }

    @JvmName("setStepDuration")
    fun setDuration(value: Long) = duration(value)

    fun delay(value: Long) {
        startDelay = value
    }

    private val startActions = mutableListOf<() -> Unit>()

    /** Runs as this step starts. */
    fun action(action: () -> Unit) {
        startActions += action
    }

    private fun add(property: Property<View, Float>, values: FloatArray) {
        this.values += PropertyValuesHolder.ofFloat(property, *values)
    }

    fun alpha(vararg values: Float) = add(View.ALPHA, values)

    @JvmName("alphaArray")
    fun alpha(values: FloatArray) = add(View.ALPHA, values)

    /** The step's value: the views' opacity. */
    fun floatValue(vararg values: Float) = add(View.ALPHA, values)

    fun scale(vararg values: Float) {
        add(View.SCALE_X, values)
        add(View.SCALE_Y, values)
    }

    @JvmName("scaleArray")
    fun scale(values: FloatArray) = scale(*values)

    fun scaleX(vararg values: Float) = add(View.SCALE_X, values)

    @JvmName("scaleXArray")
    fun scaleX(values: FloatArray) = add(View.SCALE_X, values)

    fun scaleY(vararg values: Float) = add(View.SCALE_Y, values)

    @JvmName("scaleYArray")
    fun scaleY(values: FloatArray) = add(View.SCALE_Y, values)

    fun rotation(vararg values: Float) = add(View.ROTATION, values)

    @JvmName("rotationArray")
    fun rotation(values: FloatArray) = add(View.ROTATION, values)

    fun rotate(values: FloatArray) = add(View.ROTATION, values)

    fun translationX(vararg values: Float) = add(View.TRANSLATION_X, values)

    @JvmName("translationXArray")
    fun translationX(values: FloatArray) = add(View.TRANSLATION_X, values)

    fun translationY(vararg values: Float) = add(View.TRANSLATION_Y, values)

    @JvmName("translationYArray")
    fun translationY(values: FloatArray) = add(View.TRANSLATION_Y, values)

    fun translateX(values: FloatArray) = add(View.TRANSLATION_X, values)

    /** The views' scale, springing through the values (with a spring interpolator). */
    fun springTo(values: FloatArray) = scale(*values)

    /** The views' vertical offset, moved linearly through the values. */
    fun linearTo(values: FloatArray) = add(View.TRANSLATION_Y, values)

    /** The targets' vertical offset. */
    fun translateTo(values: FloatArray) = add(View.TRANSLATION_Y, values)

    fun translateY(values: FloatArray) = add(View.TRANSLATION_Y, values)

    /** The step's first value: the views' vertical scale. */
    fun valueA(vararg values: Float) = add(View.SCALE_Y, values)

    /** The step's second value: the views' opacity. */
    fun valueB(vararg values: Float) = add(View.ALPHA, values)

    /** Moves the views from their place at the parent's left edge by the given offsets. */
    fun alignParentLeft(vararg values: Float) = add(View.TRANSLATION_X, values)

    /** Moves the views from their place at the parent's top edge by the given offsets. */
    fun alignParentTop(vararg values: Float) = add(View.TRANSLATION_Y, values)

    fun animateScale(from: Float, to: Float) = scale(from, to)

    fun animateAlpha(from: Float, to: Float) = alpha(from, to)

    internal fun build(): Animator {
        val set = AnimatorSet()
        set.playTogether(targets.filterNotNull().map { ObjectAnimator.ofPropertyValuesHolder(it, *values.toTypedArray()) })
        set.duration = duration
        set.startDelay = startDelay
        interpolator?.let { set.interpolator = it }
        if (startActions.isNotEmpty()) {
            set.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    startActions.forEach { it() }
                }
            })
        }
        return set
    }
}
