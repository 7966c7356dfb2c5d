/*
 * Animates a view from one size and left/top position to another over 350 ms by writing straight
 * into its layout params. A ValueAnimator runs a fraction from 0 to 1. Its update listener blends
 * width, height and, for margin layout params, both margins, then requests a new layout. The start
 * callback snaps the view to the origin values, and the end and cancel callbacks settle it at the
 * target, sharing one cancelled flag. The started animator is returned so callers can cancel it.
 */
package com.edu.npy.answer.ui.utils

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import com.edu.classroom.base.ui.interpolator.BezierInterpolator

/**
 * applyOnCancel decides whether a cancel still leaves the view at the target; onEnd runs only
 * after the view has been put there.
 */
fun animateSizeAndLocation(
    view: View,
    sizeData: AnimationSizeData,
    locData: AnimationLocData,
    applyOnCancel: Boolean = true,
    onEnd: (() -> Unit)? = null,
): Animator {
    val oriWidth = sizeData.oriWidth
    val oriHeight = sizeData.oriHeight

    val tarWidth = sizeData.tarWidth
    val tarHeight = sizeData.tarHeight

    val oriX = locData.oriX
    val oriY = locData.oriY

    val tarX = locData.tarX
    val tarY = locData.tarY

    val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 350
        interpolator = BezierInterpolator(0.32f, 0.94f, 0.6f, 1f)
        addListener(object : Animator.AnimatorListener {
            // Android calls onAnimationEnd right after onAnimationCancel; this flag stops that end
            // call from applying the target and running onEnd a second time.
            private var cancelled = false

            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                if (cancelled) {
                    return
                }
                view.layoutParams.width = tarWidth
                view.layoutParams.height = tarHeight

                if (view.layoutParams is ViewGroup.MarginLayoutParams) {
                    (view.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = tarX
                    (view.layoutParams as ViewGroup.MarginLayoutParams).topMargin = tarY
                }

                onEnd?.invoke()
            }

            override fun onAnimationCancel(animation: Animator?) {
                cancelled = true
                // With applyOnCancel false, the view stays wherever the last frame left it and
                // onEnd is not called.
                if (!applyOnCancel) {
                    return
                }
                view.layoutParams.width = tarWidth
                view.layoutParams.height = tarHeight

                if (view.layoutParams is ViewGroup.MarginLayoutParams) {
                    (view.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = tarX
                    (view.layoutParams as ViewGroup.MarginLayoutParams).topMargin = tarY
                }

                onEnd?.invoke()
            }

            override fun onAnimationStart(animation: Animator?) {
                // Reset so that an animator cancelled on an earlier run still finishes normally
                // when it is started again.
                cancelled = false
                view.layoutParams.width = oriWidth
                view.layoutParams.height = oriHeight

                if (view.layoutParams is ViewGroup.MarginLayoutParams) {
                    (view.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = oriX
                    (view.layoutParams as ViewGroup.MarginLayoutParams).topMargin = oriY
                }
            }

        })
        addUpdateListener { animation ->
            val fraction = animation.animatedValue as Float
            // This is a linear blend by the eased fraction, truncated to Int. For example, width
            // 100 to 300 at fraction 0.5 gives 200, and x 10 to 15 gives 12.5, which becomes 12.
            view.layoutParams.width = (oriWidth + (tarWidth - oriWidth) * fraction).toInt()
            view.layoutParams.height =
                (oriHeight + (tarHeight - oriHeight) * fraction).toInt()

            if (view.layoutParams is ViewGroup.MarginLayoutParams) {
                (view.layoutParams as ViewGroup.MarginLayoutParams).leftMargin =
                    (oriX + (tarX - oriX) * fraction).toInt()
                (view.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                    (oriY + (tarY - oriY) * fraction).toInt()
            }
            view.invalidate()
            view.requestLayout()
        }
    }

    animator.start()
    return animator
}
