/*
 * Shows a click-combo count badge on the envelope screen. clickComboAnim either pops the whole
 * container in with showComboAnim or, if the badge is already up, re-pops only the two digit
 * images with changeComboNumAnim. The end of either animation calls startHideAnimTimer, whose 1.5
 * s timer runs hideComboAnim to slide the badge up and fade it out. The top-level isComboShowing
 * flag and the hideComboDisposable timer are shared by all these functions and decide which path
 * the next click takes.
 */
package com.edu.npy.room.live.envelope.anim

import android.view.View
import android.view.animation.PathInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import com.edu.classroom.base.rxjava.applySchedulers
import com.edu.classroom.base.ui.interpolator.SpringInterpolator
import com.edu.classroom.base.ui.utils.manyAnimator
import com.edu.npy.room.live.envelope.EnvelopeFragment
import com.edu.npy.room.live.stimulate.R
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Pending 1.5 s hide timer; replaced each time the timer restarts and disposed when a new entrance
 * begins.
 */
var hideComboDisposable: Disposable? = null

/**
 * Set true at entrance start and cleared when hiding begins or the timer is cancelled; picks
 * entrance versus digit refresh.
 */
var isComboShowing = false

/**
 * Indexes 0–9 are digit drawables; index 10 is the blank image shown in the second slot for
 * one-digit counts.
 */
val numResourceList = listOf(
    R.drawable.num_0,
    R.drawable.num_1,
    R.drawable.num_2,
    R.drawable.num_3,
    R.drawable.num_4,
    R.drawable.num_5,
    R.drawable.num_6,
    R.drawable.num_7,
    R.drawable.num_8,
    R.drawable.num_9,
    R.drawable.blank
)

/**
 * 抢红包点击连击动画，只处理 1~99 次
 */
fun EnvelopeFragment.clickComboAnim(clickIntNum: Int) {
    // setNumRes has only two digit slots, so counts outside 1..99 are ignored.
    if (clickIntNum < 1 || clickIntNum > 99) return
    if (!isComboShowing) {
        showComboAnim(clickIntNum)
    } else {
        changeComboNumAnim(clickIntNum)
    }
}

fun EnvelopeFragment.showComboAnim(num: Int) {
    val translateY = resources.getDimension(R.dimen.envelope_combo_anim_y)
    manyAnimator {
        together {
            onStart {
                view?.findViewById<LinearLayout>(R.id.click_combo_container)?.run {
                    translationY = translateY
                    scaleX = 0.5f
                    scaleY = 0.5f
                    visibility = View.VISIBLE
                    setNumRes(num)
                }
                // The flag is set after dispose, so it stays true even if the timer's cancel
                // callback clears it.
                hideComboDisposable?.dispose()
                isComboShowing = true
            }
            val con = view?.findViewById<LinearLayout>(R.id.click_combo_container)
            con?.let { layout ->
                quickAnimate {
                    views(listOf(layout))
                    translationY(translateY, 0F)
                    scale(0.5f, 1f)
                    interpolator = SpringInterpolator(0.75f)
                    duration = 450
                }
            }
            // Pins the final transform and visibility, then arms the hide timer.
            onEnd {
                view?.findViewById<LinearLayout>(R.id.click_combo_container)?.run {
                    visibility = View.VISIBLE
                    translationY = 0F
                    scaleX = 1f
                    scaleY = 1f
                }
                isComboShowing = true
                startHideAnimTimer()
            }
        }
    }
        .start()
}

/**
 * Both digits collapse to zero scale, swap drawables, then grow back over 200 ms; the curve's
 * second control y of 1.19 gives a slight overshoot past full size.
 */
fun EnvelopeFragment.changeComboNumAnim(num: Int) {
    manyAnimator {
        onStart {
            view?.findViewById<ImageView>(R.id.click_combo_num1)?.scaleX = 0f
            view?.findViewById<ImageView>(R.id.click_combo_num2)?.scaleX = 0f
            view?.findViewById<ImageView>(R.id.click_combo_num1)?.scaleY = 0f
            view?.findViewById<ImageView>(R.id.click_combo_num2)?.scaleY = 0f
            setNumRes(num)
        }
        quickAnimate {
            views(
                listOf(
                    view?.findViewById<ImageView>(R.id.click_combo_num1),
                    view?.findViewById<ImageView>(R.id.click_combo_num2)
                )
            )
            scale(0f, 1f)
            interpolator =
                PathInterpolator(0.17f, 0.63f, 0.32f, 1.19f)
            duration = 200

        }
        onEnd {
            view?.findViewById<ImageView>(R.id.click_combo_num1)?.scaleX = 1f
            view?.findViewById<ImageView>(R.id.click_combo_num2)?.scaleX = 1f
            view?.findViewById<ImageView>(R.id.click_combo_num1)?.scaleY = 1f
            view?.findViewById<ImageView>(R.id.click_combo_num2)?.scaleY = 1f
            startHideAnimTimer()
        }

    }
        .start()
}


fun EnvelopeFragment.startHideAnimTimer() {
    // Also true when no timer exists yet. The dispose call can fire doOnCancel, which clears
    // isComboShowing, so the flag is saved and restored around it.
    if (hideComboDisposable?.isDisposed != true) {
        val showing = isComboShowing
        hideComboDisposable?.dispose()
        isComboShowing = showing
    }
    hideComboDisposable =
        Flowable.timer(1500L, TimeUnit.MILLISECONDS)
            .applySchedulers()
            .doOnCancel { isComboShowing = false }
            .subscribe {
                hideComboAnim()
            }
    // A double bang is used because the field was just assigned on the line above.
    registerDisposable(hideComboDisposable!!)
}

fun EnvelopeFragment.hideComboAnim() {
    val translateY = resources.getDimension(R.dimen.envelope_combo_anim_y)
    // Cleared before the fade starts, so a click during the 450 ms exit takes the entrance path
    // instead of the digit refresh.
    isComboShowing = false
    manyAnimator {
        onStart {
            view?.findViewById<LinearLayout>(R.id.click_combo_container)?.run {
                visibility = View.VISIBLE
            }
            isComboShowing = false
        }
        val con = view?.findViewById<LinearLayout>(R.id.click_combo_container)
        con?.let { layout ->
            quickAnimate {
                views(listOf(layout))
                translationY(0F, -translateY)
                alpha(1f, 0f)
                interpolator = SpringInterpolator(0.75f)
                duration = 450
            }
        }
        // Resets translation and alpha after hiding, so the next entrance starts from an opaque
        // layout at rest.
        onEnd {
            view?.findViewById<LinearLayout>(R.id.click_combo_container)?.run {
                visibility = View.GONE
                translationY = 0F
                alpha = 1f
            }
            isComboShowing = false
        }
    }
        .start()
}

/**
 * For example, 7 gives num_7 plus blank, and 42 gives 42 / 10 = 4 and 42 % 10 = 2, i.e. num_4 and
 * num_2.
 */
fun EnvelopeFragment.setNumRes(clickIntNum: Int) {
    if (clickIntNum < 10) {
        view?.findViewById<ImageView>(R.id.click_combo_num1)
            ?.setImageResource(numResourceList[clickIntNum])
        view?.findViewById<ImageView>(R.id.click_combo_num2)
            ?.setImageResource(numResourceList[10])
    } else {
        view?.findViewById<ImageView>(R.id.click_combo_num1)
            ?.setImageResource(numResourceList[clickIntNum / 10])
        view?.findViewById<ImageView>(R.id.click_combo_num2)
            ?.setImageResource(numResourceList[clickIntNum % 10])
    }
}
