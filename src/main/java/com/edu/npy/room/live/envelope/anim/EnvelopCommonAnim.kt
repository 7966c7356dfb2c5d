/*
 * Provides 120 ms linear alpha fades that hide or show a fragment view through quickAnimate, and a
 * Lottie helper that loads its asset once before playing.
 */
package com.edu.npy.room.live.envelope.anim

import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.edu.classroom.base.ui.utils.quickAnimate
import com.edu.npy.room.live.envelope.EnvelopeFragment

fun EnvelopeFragment.hideViewAnim(
        view: View?, onFinish: () -> Unit = {}) {
    // Views that are not visible are left alone, and onFinish is not called in that case.
    if (view?.visibility == View.VISIBLE) {
        quickAnimate {
            onStart {
                view?.alpha = 1f
            }
            view?.let {
                animate {
                    targets = listOf(it)
                    alpha(1f, 0f)
                    interpolator = linearInterpolator
                    duration = 120
                }
            }
            onEnd {
                if (view != null) {
                    view.visibility = View.GONE
                    // Alpha goes back to 1 after hiding, so the view is fully opaque whenever
                    // other code later makes it visible.
                    view.alpha = 1f
                }
                onFinish()
            }
        }.start()
    }
}

fun EnvelopeFragment.showViewAnim(view: View?) {
    // Views that are already visible are skipped, so repeated calls do not restart the fade from
    // transparent.
    if (view?.visibility == View.VISIBLE) return
    quickAnimate {
        onStart {
            if (view != null) {
                view.visibility = View.VISIBLE
                view.alpha = 0f
            }
        }
        view?.let {
            animate {
                targets = listOf(it)
                alpha(0f, 1f)
                interpolator = linearInterpolator
                duration = 120
            }
        }
        onEnd {
            if (view != null) {
                view.visibility = View.VISIBLE
                view.alpha = 1f
            }
        }
    }.start()
}

fun LottieAnimationView.playLottie(
        srcAsset: String,
        imageAsset: String = "",
        onPlay: () -> Unit = {}
) {
    // The composition is set only the first time, and later calls replay it even if srcAsset
    // differs. For "clickHand/data.json" with no imageAsset, images load from "clickHand/images".
    if (this.animation == null) {
        this.setAnimation(srcAsset)
        this.imageAssetsFolder =
                if (imageAsset.isEmpty()) srcAsset.split("/")[0] + "/images" else imageAsset
    }
    onPlay.invoke()
    this.playAnimation()
}
