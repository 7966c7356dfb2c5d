/*
 * Configures a single ObjectAnimator through chained setters that each return this, and slideIn
 * picks a translation property and a start offset that animates back to 0. setTarget should come
 * before slideIn, since the offset is read from the target's global visible rect; getAnimator
 * hands out the animator, which this class never starts.
 */
package com.dallaren.android.ui.animation

import android.animation.ObjectAnimator
import android.graphics.Rect
import android.view.View
import android.view.animation.Interpolator

class ViewSlideAnimator {
    private val animator: ObjectAnimator = ObjectAnimator()
    private var target: View? = null
    fun setTarget(view: View): ViewSlideAnimator {
        target = view
        animator.target = view
        return this
    }

    fun setProperty(property: String): ViewSlideAnimator {
        animator.propertyName = property
        return this
    }

    fun setValues(vararg values: Float): ViewSlideAnimator {
        animator.setFloatValues(*values)
        return this
    }

    /**
     * 滑入
     */
    fun slideIn(direction: Int, startPos: Float?): ViewSlideAnimator {
        setProperty(getTranslationProperty(direction))
        // setValues always returns this, so a non-null startPos alone decides the early return,
        // with values from startPos to 0.
        if (startPos != null && setValues(startPos, 0f) != null) return this
        setValues(getSlideDistance(direction, true), 0f)
        return this
    }

    private fun getSlideDistance(direction: Int, isStart: Boolean): Float {
        val rect = Rect()
        // With no target the rect stays all zeros, and every distance is 0.
        target?.getGlobalVisibleRect(rect)
        // With isStart true, direction 2 and a visible rect right edge of 1080 give 1080, so
        // translationX runs from 1080 to 0. Unknown directions give 0.
        return when (direction) {
            2 -> {
                if (isStart) rect.right
                else -rect.right
            }
            3 -> {
                if (isStart) rect.left
                else rect.right
            }
            0 -> {
                if (isStart) rect.bottom
                else -rect.bottom
            }
            1 -> {
                if (isStart) rect.top
                else rect.bottom
            }
            else -> 0
        }.toFloat()
    }

    fun setInterpolator(interpolator: Interpolator): ViewSlideAnimator {
        animator.interpolator = interpolator
        return this
    }

    fun setDuration(duration: Long): ViewSlideAnimator {
        animator.duration = duration
        return this
    }

    /**
     * Directions 2 and 3 move along the x axis, all others along the y axis.
     */
    private fun getTranslationProperty(direction: Int): String {
        return when (direction) {
            2, 3 -> "translationX"
            else -> "translationY"
        }
    }


    fun getAnimator(): ObjectAnimator {
        return animator
    }

    companion object
}
