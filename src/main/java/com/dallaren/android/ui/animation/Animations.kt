/*
 * Runs init on a new AnimationSequence and wraps it without starting it.
 */
package com.dallaren.android.ui.animation

fun animationSequence(init: AnimationSequence.() -> Unit): AnimationSequence.SequenceBuilder {
    return AnimationSequence().apply(init).run { AnimationSequence.SequenceBuilder(this) }
}
