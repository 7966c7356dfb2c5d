/*
 * Shows a Lottie or static image with a repeated sound, then hides it, driven by an RxJava
 * interval that ticks four times on the main thread. For a Lottie view that is on screen, ticks 0
 * to 2 restart the animation and a start listener plays the sound, while tick 3 and completion
 * hide the view. If the view is not shown, the timer plays the sound itself and hides the view on
 * completion. The static path always plays the sound from the timer.
 */
package com.edu.room.base.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.edu.classroom.base.player.SoundPool
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

object AnimationHelper {

    // Four ticks three seconds apart: the first three play the sound, the view is hidden at the end.
    fun showLottie(view: LottieAnimationView, soundId: Int) {
        // Cancelling and clearing listeners first keeps a repeated call from stacking start
        // listeners, which would play the sound more than once per loop.
        view.cancelAnimation()
        view.removeAllAnimatorListeners()
        view.addAnimatorListener(SoundStartListener(soundId))
        view.visibility = View.VISIBLE
        // isShown also needs every ancestor visible and the view attached; otherwise the animation
        // would not be seen, so the timer drives the sound instead.
        if(view.isShown) {
            // Ticks 0, 1, 2 and 3 arrive at 0 s, 3 s, 6 s and 9 s, and the stream completes after
            // tick 3.
            Observable.intervalRange(0, 4, 0, 3, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(LottieTimerConsumer(view))
                    .doOnComplete(HideLottieAction(view))
                    .subscribe()
        } else {
            Observable.intervalRange(0, 4, 0, 3, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(SoundTimerConsumer(soundId))
                    .doOnComplete(HideLottieOnEndAction(view))
                    .subscribe()
        }
    }

    fun showStatic(view: ImageView, soundId: Int) {
        view.visibility = View.VISIBLE
        Observable.intervalRange(0, 4, 0, 3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(StaticSoundTimerConsumer(soundId))
                .doOnComplete(HideImageAction(view))
                .subscribe()

    }

    private class SoundStartListener(private val soundId: Int) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            SoundPool.getInstance().playCached(soundId)
        }
    }

    /**
     * Ticks are ignored while the view is not shown, so a view hidden midway gets neither
     * animation nor sound for those ticks.
     */
    private class LottieTimerConsumer(private val lottieView: LottieAnimationView?) : Consumer<Long> {
        override fun accept(tick: Long) {
            lottieView?.let {
                if(it.isShown) {
                    if (tick < 3) {
                        it.playAnimation()
                    } else {
                        it.visibility = View.GONE
                    }
                }
            }
        }
    }

    private class HideLottieAction(private val lottieView: LottieAnimationView?) : Action {
        override fun run() {
            lottieView?.visibility = View.GONE
        }
    }

    private class SoundTimerConsumer(private val soundId: Int) : Consumer<Long> {
        override fun accept(tick: Long) {
            if(tick < 3) {
                SoundPool.getInstance().playCached(soundId)
            }
        }
    }

    private class HideLottieOnEndAction(private val lottieView: LottieAnimationView?) : Action {
        override fun run() {
            lottieView?.visibility = View.GONE
        }
    }

    private class StaticSoundTimerConsumer(private val soundId: Int) : Consumer<Long> {
        override fun accept(tick: Long) {
            if(tick < 3) {
                SoundPool.getInstance().playCached(soundId)
            }
        }
    }

    private class HideImageAction(private val imageView: ImageView?) : Action {
        override fun run() {
            imageView?.visibility = View.GONE
        }
    }
}
