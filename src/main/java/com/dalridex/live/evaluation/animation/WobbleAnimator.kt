/*
 * Runs looping idle animations that start or stop with a flag: a 20 px vertical bob and a
 * shrink-to-80% pulse, each taking 750 ms per direction on one shared ease-in-out curve. Each
 * method and its posted runnable first asks PatchProxy.proxy with its own id and skips its body
 * when the result is supported.
 */
package com.dalridex.live.evaluation.animation

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.PathInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object WobbleAnimator {
    /**
     * Handed with each method's id to PatchProxy.proxy.
     */
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null
    private val orHookDazzlingApply: PathInterpolator = PathInterpolator(
        0.445f, 0.05f, 0.55f, 0.95f
    )

    fun wobbleHorizontal(view: View, enable: Boolean) {
        val targetView = view;
        if (PatchProxy.proxy(
                arrayOf<Any>(targetView, java.lang.Byte.valueOf(if (enable) 1.toByte() else 0x0.toByte())),
                this,
                patchRedirect,
                false,
                20391
            ).isSupported
        ) {
            return
        }
        if (enable) {
            // Moves only on y, from 0 to 20 px down. REVERSE (2) brings it back, and it repeats
            // until a call with enable=false clears it.
            val translateAnimation = TranslateAnimation(0.0f, 0.0f, 0.0f, 20.0f)
            translateAnimation.interpolator = orHookDazzlingApply
            translateAnimation.duration = 750L
            translateAnimation.repeatMode = 2
            translateAnimation.repeatCount = ValueAnimator.INFINITE
            targetView.startAnimation(translateAnimation)
        } else {
            // A view runs one view Animation at a time, so starting either effect replaces the
            // other, and clearing stops whichever is current.
            targetView.clearAnimation()
        }
    }

    fun startScalePulse(view: View, start: Boolean) {
        val targetPulseView = view;
        if (PatchProxy.proxy(
                arrayOf<Any>(targetPulseView, java.lang.Byte.valueOf(if (start) 1.toByte() else 0x0.toByte())),
                this,
                patchRedirect,
                false,
                20392
            ).isSupported
        ) {
            return
        }
        if (start) {
            // Posted so width and height are read later, not at call time, when a just-added view
            // may report 0; shr 1 halves them, so 150 by 80 gives a pivot of (75, 40) in pixels.
            targetPulseView.post(object : Runnable {
                override fun run() {
                    if (PatchProxy.proxy(
                            arrayOf<Any>(),
                            this,
                            patchRedirect,
                            false,
                            20393
                        ).isSupported
                    ) {
                        return
                    }
                    val pivotX = (targetPulseView.width shr 1).toFloat()
                    val pivotY = (targetPulseView.height shr 1).toFloat()
                    val scaleAnimation = ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, pivotX, pivotY)
                    scaleAnimation.interpolator = orHookDazzlingApply
                    scaleAnimation.duration = 750L
                    scaleAnimation.repeatMode = 2
                    scaleAnimation.repeatCount = ValueAnimator.INFINITE
                    targetPulseView.startAnimation(scaleAnimation)
                }
            })
            return
        }
        targetPulseView.clearAnimation()
    }
}
