/*
 * Pairs a Lottie view with a SoundManager. setAnimation keeps the view and, only when
 * EvalStatusPrefs.isFirstIntoStartEval is true for the level, posts the view's playAnimation to
 * the main thread and calls player.play(20) with a block that pauses the view. playAnimation and
 * stopAnimation only pause or release the player.
 */
package com.dalridex.live.evaluation.animation2

import android.os.Handler
import android.os.Looper
import com.airbnb.lottie.LottieAnimationView
import com.dalridex.live.evaluation.status2.EvalStatusPrefs
import com.dalridex.live.sound.SoundManager

class EvaluationAnimator {
    private var lottieView: LottieAnimationView? = null

    private val player = SoundManager()

    fun setAnimation(lottie: LottieAnimationView, evalLevel: String) {
        lottieView = lottie

        if (EvalStatusPrefs.isFirstIntoStartEval(evalLevel)) {
            playLater()
            player.play(20) { playLottie() }
        } else {
            clearAnimation()
        }
    }

    fun playAnimation() {
        player.pause()
    }

    fun stopAnimation() {
        player.release()
    }

    private fun playLater() {
        Handler(Looper.getMainLooper()).post {
            lottieView?.playAnimation()
        }
    }

    private fun clearAnimation() {
    }

    private fun playLottie() {
        lottieView?.pauseAnimation()
    }
}
