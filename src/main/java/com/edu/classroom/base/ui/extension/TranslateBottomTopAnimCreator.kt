/*
 * Function object that takes a dialog and a view, slides the view vertically by its measured
 * height while animating the window dim, starts the animation and returns the animator. Forward
 * mode moves the view from one height below its place up to 0 while dim goes from startDim to
 * endDim. Reverse mode plays the same move and dim change backward. The view must already be
 * measured, because a height of 0 gives no movement.
 */
package com.edu.classroom.base.ui.extension

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.Dialog
import android.view.View
import com.edu.classroom.base.ui.interpolator.BezierInterpolator

internal class TranslateBottomTopAnimCreator(
        private val reverse: Boolean,
        private val endDim: Float,
        private val startDim: Float,
        private val animationEnd: () -> Unit,
        private val duration: Long
) : (Dialog, View) -> ValueAnimator {
    override fun invoke(dialog: Dialog, view: View): ValueAnimator {
        val animator: ValueAnimator
        val translateValueHolder: PropertyValuesHolder
        val dimValueHolder: PropertyValuesHolder
        if (reverse) {
            // Reverse example: with measuredHeight 600, translationY goes from 0 to 600 and the
            // view leaves downward, while dim goes from endDim back to startDim.
            translateValueHolder = PropertyValuesHolder.ofFloat("translateY", 0f, view.measuredHeight.toFloat())
            dimValueHolder = PropertyValuesHolder.ofFloat("dim", endDim, startDim)
        } else {
            translateValueHolder = PropertyValuesHolder.ofFloat("translateY", view.measuredHeight.toFloat(), 0f)
            dimValueHolder = PropertyValuesHolder.ofFloat("dim", startDim, endDim)
        }
        animator = ValueAnimator.ofPropertyValuesHolder(translateValueHolder, dimValueHolder)
        animator.interpolator = BezierInterpolator(0.15f, 0.12f, 0f, 1f)
        animator.addUpdateListener {
            if (dialog.isShowing) {
                try {
                    view.translationY = animator.getAnimatedValue("translateY") as Float
                    // The window!! throws when the dialog has no window, and the catch below
                    // handles it.
                    dialog.window!!.setDimAmount(animator.getAnimatedValue("dim") as Float)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            // The start listener applies the first values before any frame, matching the holders
            // chosen above.
            override fun onAnimationStart(animation: Animator) {
                if (dialog.isShowing) {
                    try {
                        if (reverse) {
                            view.translationY = 0f
                            dialog.window!!.setDimAmount(endDim)
                        } else {
                            view.translationY = view.measuredHeight.toFloat()
                            dialog.window!!.setDimAmount(startDim)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // Android also calls onAnimationEnd after cancel, so animationEnd runs whether the
            // animation finishes or is cancelled.
            override fun onAnimationEnd(animation: Animator) {
                animationEnd()
            }
        })
        animator.duration = duration
        animator.start()
        return animator
    }
}
