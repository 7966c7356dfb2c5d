/*
 * Schedules a hand-pointer Lottie hint that appears three seconds after the last hideHandView
 * call, unless the box is open, and shows or hides a description guide. The timer handle and
 * isHandShow are top-level, so every EnvelopeFragment shares them. cleanHandState cancels the
 * timer and hides the hand.
 */
package com.edu.npy.room.live.envelope.anim

import android.view.View
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.edu.classroom.base.rxjava.ioToMain
import com.edu.npy.room.live.envelope.EnvelopeFragment
import com.edu.npy.room.live.stimulate.R
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

var handShowDisposable: Disposable? = null
var isHandShow : Boolean = true

fun EnvelopeFragment.cleanHandState(){
    isHandShow = true
    view?.findViewById<LottieAnimationView>(R.id.lottie_hand)?.visibility = View.GONE
    handShowDisposable?.dispose()
}

fun EnvelopeFragment.hideHandView(){
    // 重置引导定时器
    startHandShowTimer()
    if(!isHandShow) return
    hideViewAnim(view?.findViewById<LottieAnimationView>(R.id.lottie_hand))
}

fun EnvelopeFragment.startHandShowTimer(){
    // In low-level animation mode no timer starts, so the hand never appears.
    if (viewModel.enableLowLevelAnim) return
    if (handShowDisposable == null || !handShowDisposable!!.isDisposed) {
        handShowDisposable?.dispose()
    }
    // This replaces any earlier timer, so each call pushes the hint back by a full 3000 ms.
    handShowDisposable = Flowable.timer(3000, TimeUnit.MILLISECONDS)
        .ioToMain()
        .subscribe {
            if(isBoxOpened()) return@subscribe
            playHandLottie()
        }

    registerDisposable(handShowDisposable!!)
}

fun EnvelopeFragment.playHandLottie() {
    val view : LottieAnimationView ?= this.view?.findViewById(R.id.lottie_hand)
    // The callback runs before playback starts, so the hand fades in as the animation begins.
    view?.playLottie("clickHand/data.json"){
        showViewAnim(view)
    }

}

fun EnvelopeFragment.playGameGuideAnim() {
    if (viewModel.enableLowLevelAnim) {
        showViewAnim(view?.findViewById<ImageView>(R.id.lowlevel_discript))
    } else {
        val view: LottieAnimationView? = this.view?.findViewById(R.id.lottie_discript)
        view?.playLottie("discript/data.json") {
            view.visibility = View.VISIBLE
            view.setFrame(0)
        }
    }
}

fun EnvelopeFragment.hideGameGuideAnim() {
    // Only the low-level image is hidden here; the Lottie description is left as it is.
    if (viewModel.enableLowLevelAnim) {
        hideViewAnim(view?.findViewById<ImageView>(R.id.lowlevel_discript))
    }
}
