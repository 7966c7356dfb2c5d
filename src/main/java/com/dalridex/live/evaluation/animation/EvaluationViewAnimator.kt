/*
 * Plays three view animations: a slide-up entrance with a sound, a looping shrink pulse that can
 * be switched off, and a one-shot scale tween between 1.0 and 0.9. They share only the object's
 * interpolators and SoundManager. Each method or callback first asks PatchProxy.proxy with its own
 * id and skips its body when the result is supported.
 */
package com.dalridex.live.evaluation.animation

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.PathInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.sound.SoundManager
import com.dalridex.live.ui.animation.ElasticInterpolator
import com.dallaren.android.ui.ScreenUtils2
import com.dallaren.android.ui.animation.FactorInterpolator
import com.dallaren.android.ui.dimen.setVisible

object EvaluationViewAnimator {
    private val soundPlayTracker: SoundManager = SoundManager()
    /**
     * Symmetric ease-in-out curve, used only by the pulse in togglePulse.
     */
    private val orHookDazzlingApply: PathInterpolator = PathInterpolator(
        0.42f, 0.0f, 0.58f, 1.0f
    )
    private val micDesignLiveUi: ElasticInterpolator = ElasticInterpolator(1.057f)
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    fun slideUp(view: View) {
        if (PatchProxy.proxy(arrayOf<Any>(view), this, patchRedirect, false, 20362).isSupported) {
            return
        }
        view.setVisible()
        val intArray = IntArray(2)
        // The start offset is the ScreenUtils2.getScreenHeight() value minus the view's window y.
        // For example, 2000 and 1500 put the view 500 px below its place, and it slides to 0 over
        // 589 ms.
        view.getLocationInWindow(intArray)
        val f2 = (ScreenUtils2.getScreenHeight() - intArray[1]).toFloat()
        val translateAnimation = TranslateAnimation(0.0f, 0.0f, f2, 0.0f)
        translateAnimation.interpolator = micDesignLiveUi
        translateAnimation.duration = 589L
        view.startAnimation(translateAnimation)
        soundPlayTracker.play(28)
    }

    fun togglePulse(view: View, start: Boolean) {
        val searchBarFlashEnabled = view;
        if (!PatchProxy.proxy(
                arrayOf<Any>(searchBarFlashEnabled, java.lang.Byte.valueOf(if (start) 1.toByte() else 0x0.toByte())),
                this,
                patchRedirect,
                false,
                20363
            ).isSupported
        ) {
            if (start) {
                // Posted so width and height are read later, not at call time, when a just-added
                // view may still report 0.
                searchBarFlashEnabled.post(object : Runnable {
                    override fun run() {
                        if (PatchProxy.proxy(
                                arrayOf<Any>(),
                                this,
                                patchRedirect,
                                false,
                                20366
                            ).isSupported
                        ) {
                            return
                        }
                        // shr 1 halves the size, so width 201 gives 100; this is an absolute pixel
                        // pivot, as this ScaleAnimation constructor expects.
                        searchBarFlashEnabled.pivotX = (searchBarFlashEnabled.width shr 1).toFloat()
                        searchBarFlashEnabled.pivotY = (searchBarFlashEnabled.height shr 1).toFloat()
                        val scaleAnimation = ScaleAnimation(
                            1.0f,
                            0.9f,
                            1.0f,
                            0.9f,
                            searchBarFlashEnabled.pivotX,
                            searchBarFlashEnabled.pivotY
                        )
                        scaleAnimation.interpolator = orHookDazzlingApply
                        scaleAnimation.duration = 500L
                        // 2 is Animation.REVERSE and -1 is infinite, so the view shrinks to 90%
                        // over 500 ms, grows back, and repeats until a call with start=false
                        // clears it.
                        scaleAnimation.repeatMode = 2
                        scaleAnimation.repeatCount = -1
                        searchBarFlashEnabled.startAnimation(scaleAnimation)
                    }
                })
            } else {
                searchBarFlashEnabled.clearAnimation()
            }
        }
    }

    fun animateScaleUpDown(view: View, scaleUp: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any>(view, java.lang.Byte.valueOf(if (scaleUp) 1.toByte() else 0x0.toByte())),
                this,
                patchRedirect,
                false,
                20364
            ).isSupported
        ) {
            return
        }
        val floatArray = FloatArray(2)
        floatArray[0] = if (scaleUp) 1.0f else 0.9f
        floatArray[1] = if (scaleUp) 0.9f else 1.0f
        val animator = ValueAnimator.ofFloat(*floatArray)
        animator.interpolator = FactorInterpolator(4.0f)
        animator.duration = 316L
        // The pivot comes from the measured size at call time, so an unmeasured view with size 0
        // scales about its top-left corner.
        val floatPivotX = view.measuredWidth.toFloat()
        view.pivotX = 0.5f * floatPivotX
        val floatPivotY = view.measuredHeight.toFloat()
        view.pivotY = 0.5f * floatPivotY

        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                if (PatchProxy.proxy(
                        arrayOf<Any>(animation),
                        this,
                        patchRedirect,
                        false,
                        20365
                    ).isSupported
                ) {
                    return
                }
                // Both axes take the same value each frame, and the view keeps the last value
                // after the 316 ms run.
                view.scaleX = animation.animatedValue as Float
                view.scaleY = animator.animatedValue as Float
            }
        })
        animator.start()
    }
}
