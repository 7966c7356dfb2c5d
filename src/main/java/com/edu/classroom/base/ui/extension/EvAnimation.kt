/*
 * Plays a pop-in animation on a view and fades a dialog's window dim at the same time. One
 * spring-interpolated animator moves translation and scale over 500 ms, while two linear animators
 * change view alpha and dim amount over 180 ms, and all three are started together in an
 * AnimatorSet. A separate 500 ms post on the view then sets every end value directly and calls
 * animationEnd. A null view skips the view updates and the post, and a null or hidden dialog skips
 * the dim updates.
 */
package com.edu.classroom.base.ui.extension

import android.animation.AnimatorSet
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.view.View
import android.view.animation.LinearInterpolator
import com.edu.classroom.base.ui.interpolator.SpringInterpolator

@SuppressLint("CI_ByteDanceKotlinRules_Method_Lambda")
internal fun scaleTranslateAnim(
    view: View?,
    dialog: Dialog?,
    translateXStart: Float = 0f,
    translateYStart: Float = 0f,
    translateXEnd: Float = 0f,
    translateYEnd: Float = 0f,
    scaleStart: Float = 0f,
    scaleEnd: Float = 1f,
    alphaStart: Float = 0f,
    alphaEnd: Float = 1f,
    dimStart: Float = 0f,
    dimEnd: Float = 0.7f,
    animationEnd: () -> Unit = ScaleTranslateAnimEnd,
    springFactor: Float = 1.2f
) {

    // Translation and scale share one animator so they follow the same curve; the holder names
    // must match the keys read back in the update listener.
    val translateAnimator = ValueAnimator.ofPropertyValuesHolder(
        PropertyValuesHolder.ofFloat("translateX", translateXStart, translateXEnd),
        PropertyValuesHolder.ofFloat("translateY", translateYStart, translateYEnd),
        PropertyValuesHolder.ofFloat("scale", scaleStart, scaleEnd)
    )
    translateAnimator.interpolator = SpringInterpolator(springFactor)
    translateAnimator.addUpdateListener {
        if (view != null) {
            view.translationX = translateAnimator.getAnimatedValue("translateX") as Float
            view.translationY = translateAnimator.getAnimatedValue("translateY") as Float
            view.scaleX = translateAnimator.getAnimatedValue("scale") as Float
            view.scaleY = translateAnimator.getAnimatedValue("scale") as Float
        }
    }
    translateAnimator.duration = 500

    val alphaAnimator = ValueAnimator.ofFloat(alphaStart, alphaEnd)
    alphaAnimator.interpolator = LinearInterpolator()
    alphaAnimator.addUpdateListener {
        if (view != null) {
            view.alpha = alphaAnimator.animatedValue as Float
        }
    }
    alphaAnimator.duration = 180

    val dimAnimator = ValueAnimator.ofFloat(dimStart, dimEnd)
    dimAnimator.interpolator = LinearInterpolator()
    dimAnimator.addUpdateListener {
        // Dim changes apply only while the dialog is showing, and an exception from the window is
        // printed and swallowed so the set keeps running.
        if (dialog != null && dialog.isShowing) {
            try {
                dialog.window?.setDimAmount(dimAnimator.animatedValue as Float)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    dimAnimator.duration = 180

    // Setting the start values before the set starts means the view already shows its initial
    // state before the first update arrives.
    view?.alpha = alphaStart
    view?.scaleY = scaleStart
    view?.scaleX = scaleStart
    view?.translationX = translateXStart
    view?.translationY = translateYStart

    // Snap the view to its final state once the spring animation has had time to finish
    view?.postDelayed({
        view.alpha = alphaEnd
        view.scaleY = scaleEnd
        view.scaleX = scaleEnd
        view.translationX = translateXEnd
        view.translationY = translateYEnd
        // The end callback comes from this post, not from an animator listener, so with a null
        // view it is never invoked.
        animationEnd()
    }, 500)

    val animatorSet = AnimatorSet()
    animatorSet.playTogether(translateAnimator, alphaAnimator, dimAnimator)
    animatorSet.start()
}

@SuppressLint("CI_ByteDanceKotlinRules_Method_Lambda")
internal fun scaleTranslateAnimDefault(view: View?, dialog: Dialog?) {
    // With all defaults the view grows from scale 0 and alpha 0 to full size and opacity in place,
    // the dim goes from 0 to 0.7, the spring factor is 1.2, and the end callback does nothing.
    scaleTranslateAnim(view, dialog)
}
