/*
 * Update listener that copies a ValueAnimator's Float value into a view's rotation and skips a
 * null view.
 */
package com.edu.classroom.base.ui.extension

import android.animation.ValueAnimator
import android.view.View

internal class RotateAnimationListener(private val view: View?) :
        ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (view != null) {
            view.rotation = animation.animatedValue as Float
        }

    }
}
