/*
 * An Epoxy bind listener that hides each newly bound view, then fades it in and slides it into
 * place after a short delay on the main thread. The listener keeps state across binds: the
 * positions already animated and whether the first item has passed. The first time any position is
 * bound again, fading switches off for the rest of the listener's life.
 */
package com.dalridex.live.ui.animation

import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.LinearInterpolator
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.dallaren.android.ui.animation.ElasticInterpolator
import com.dallaren.android.ui.animation.ViewSlideAnimator
import com.dallaren.android.ui.dimen.dp2px

class StaggeredFadeIn<V : View, VM : EpoxyModel<V>> : OnModelBoundListener<VM, V> {

    private val shownPositions = mutableSetOf<Int>() // store the position of the displayed view
    private var firstItem = true  // first item doesn't need to be delayed
    private var fadeDisabled = false

    override fun onModelBound(
        holder: VM,
        view: V?,
        position: Int
    ) {
        if (view == null) return
        // Once a position repeats, the flag stays set and the set is emptied, so every later bind
        // returns here, even for a new position; binding 0, 1, 0, 2 animates only 0 and 1.
        if (shownPositions.contains(position) || fadeDisabled) { // make sure each position will only be applied only once
            fadeDisabled = true // don't need to apply new animation next time
            shownPositions.clear()
            return
        } else {
            // The view stays invisible from now until the posted runnable raises its alpha.
            view.alpha = 0f
            shownPositions += position
            // The delay is a fixed 80 ms and does not grow, so positions 0, 1 and 2 start at 0, 80
            // and 80 ms.
            val startDelay = if (firstItem) {
                firstItem = false
                0
            } else {
                80
            }
            Handler(Looper.getMainLooper()).postDelayed(AlphaRunnable(view), startDelay.toLong())
        }
    }

    /**
     * 自定义Runnable-传入View实现alpha+spring动画
     */
    private class AlphaRunnable(private val view: View) : Runnable {
        /**
         * Alpha runs from 0 to 1 linearly over 200 ms while the slide animator runs for 500 ms, if
         * getAnimator returned one.
         */
        override fun run() {
            val objectAnimator = ViewSlideAnimator()
                .setTarget(view)
                .slideIn(2, 500f.dp2px().toFloat())
                .setDuration(500L)
                .setInterpolator(ElasticInterpolator(3.203f))
                .getAnimator()
            ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f)
                .also {
                    it.duration = 200L
                    it.interpolator = LinearInterpolator()
                    it.start()
                }
            objectAnimator?.start()
        }

    }
}
