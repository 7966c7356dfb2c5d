/*
 * Drives two Lottie views, ufoLottie and userUfoLottie, together with a SoundManager.
 * setUfoLotties stores both views, queues the first frame range and calls animator.play(21) with
 * the caller's callback as onComplete. Until it runs both views are null, so the view calls do
 * nothing. Each later step posts to one shared main-thread Handler, so frame-range changes and
 * playback run on the UI thread in call order. reset empties that queue before it releases the
 * sound and pauses both views.
 */
package com.dalridex.live.evaluation.animation2

import android.os.Handler
import android.os.Looper
import com.airbnb.lottie.LottieAnimationView
import com.dalridex.live.sound.SoundManager
import com.dalridex.live.ui.lottie.LottieProgressHelper

class UfoAnimator {

    private var ufoLottie: LottieAnimationView? = null
    private var userUfoLottie: LottieAnimationView? = null

    private val animator = SoundManager()

    /**
     * Shared by every posted step and by reset, which empties it with
     * removeCallbacksAndMessages(null).
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    fun setUfoLotties(ufoLottie: LottieAnimationView, userUFOLottie: LottieAnimationView, callback: () -> Unit) {
        this.ufoLottie = ufoLottie
        this.userUfoLottie = userUFOLottie
        playFirstPart()
        animator.play(21, onComplete = callback)
    }

    /**
     * playIdle, hideIdle and resumeIdle act only on the sound player, never on either view;
     * hideIdle and resumeIdle make the same resume call.
     */
    fun playIdle() {
        animator.pause()
    }

    fun hideIdle(){
        animator.resume()
    }

    fun resumeIdle(){
        animator.resume()
    }

    /**
     * Pending posted blocks are dropped first and the stop calls run directly, so nothing posted
     * earlier can run after reset and set a range again.
     */
    fun reset() {
        mainHandler.removeCallbacksAndMessages(null)
        animator.release()
        stopUfoLottie()
        stopUserLottie()
    }

    private fun playFirstPart() {
        mainHandler.post {
            //UFO first_part
            ufoLottie?.setMinAndMaxFrame(0, 397)
            ufoLottie?.playAnimation()
        }
    }

    fun playSecondPart() {
        mainHandler.post {
            //UFO second_part
            ufoLottie?.setMinAndMaxFrame(400, 490)
            ufoLottie?.playAnimation()
        }
    }

    /**
     * playEnding and playFinal set the same 568 to 860 range and differ only in the number passed
     * to animator.play; the sound starts inside the posted block, so it begins in the same
     * main-thread step as the view.
     */
    fun playEnding(callback: () -> Unit) {
        mainHandler.post {
            //UFO ending
            animator.play(22, onComplete = callback)
            ufoLottie?.setMinAndMaxFrame(568, 860)
            ufoLottie?.playAnimation()
        }
    }

    fun playFinal(callback: () -> Unit) {
        mainHandler.post {
            //UFO final
            animator.play(24, onComplete = callback)
            ufoLottie?.setMinAndMaxFrame(568, 860)
            ufoLottie?.playAnimation()
        }
    }

    /**
     * The posted block applies frames 0 to 120 later, but LottieProgressHelper.playProgress is
     * called right away on the calling thread with end frame 120. It can therefore be hooked up
     * before the range change runs. If userUfoLottie is still null, no progress callback is
     * registered.
     */
    fun playFirstProgress(callback: (Int) -> Unit) {
        mainHandler.post {
            //进度条 first
            animator.play(30)
            userUfoLottie?.setMinAndMaxFrame(0, 120)
            userUfoLottie?.playAnimation()
        }
        //回调
        userUfoLottie?.let { LottieProgressHelper.playProgress(it, 120, callback) }
    }

    /**
     * Same pattern as playFirstProgress over frames 150 to 238 with end frame 238, so frames 121
     * to 149 lie outside both progress ranges.
     */
    fun playSecondProgress(callback: (Int) -> Unit) {
        mainHandler.post {
            //进度条 second
            animator.play(29)
            userUfoLottie?.setMinAndMaxFrame(150, 238)
            userUfoLottie?.playAnimation()
        }
        //回调
        userUfoLottie?.let { LottieProgressHelper.playProgress(it, 238, callback) }
    }

    private fun stopUfoLottie() {
        ufoLottie?.pauseAnimation()
    }

    private fun stopUserLottie() {
        userUfoLottie?.pauseAnimation()
    }
}
