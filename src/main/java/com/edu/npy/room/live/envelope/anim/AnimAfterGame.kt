/*
 * Plays the end-of-game animations for the envelope level. Each function is an extension on
 * EnvelopeFragment that finds its views through the fragment's root view and skips any view it
 * cannot find. Most build a quickAnimate chain: an action step sets start values, an animate step
 * moves the views, and an ending step sets the final values explicitly before start runs the
 * chain. When viewModel.enableLowLevelAnim is set, no Lottie animation plays: the self card shows
 * a static background instead, and the firework is skipped. showOtherCard raises each card in turn
 * through showSingleOtherCard and pops in the picture containers.
 */
package com.edu.npy.room.live.envelope.anim

import android.os.SystemClock
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.edu.classroom.base.rxjava.schedule
import com.edu.classroom.base.ui.utils.quickAnimate
import com.edu.npy.room.live.envelope.EnvelopeFragment
import com.edu.npy.room.live.stimulate.R
import io.reactivex.Flowable

/**
 * 信封关卡游戏结束动画处理
 */

/*
 * 自己信封分数卡片的入场动画（透明度，缩放）
 */
fun EnvelopeFragment.showSelfCard() {

    // With the low-level flag, the Lottie view is hidden instead of played, and the static card
    // background is shown in its place.
    if (viewModel.enableLowLevelAnim){
        view?.findViewById<LottieAnimationView>(R.id.lottie_self_score)?.visibility = View.INVISIBLE
        view?.findViewById<ImageView>(R.id.bg_self_card)?.visibility = View.VISIBLE
    }else{
        view?.findViewById<LottieAnimationView>(R.id.lottie_self_score)?.let {
            // The lambda passed to playLottie sets the view back to frame 0.
            it.playLottie("selfScore/data.json"){
                it.setFrame(0)
            }
        }
    }

    quickAnimate {
        // Sets the start state: visible but fully transparent and 20% larger, so the card does not
        // flash at full size before the fade.
        action {
            view?.findViewById<ConstraintLayout>(R.id.self_score_root)?.let {
                it.visibility = View.VISIBLE
                it.alpha = 0f
                it.scaleX = 1.2f
                it.scaleY = 1.2f
            }
        }
        // The root is looked up while the chain is built; if it is missing, no animate step is
        // added. Over 120 ms the card fades from 0 to 1 and shrinks from 1.2 to 1 at a constant
        // rate.
        view?.findViewById<ConstraintLayout>(R.id.self_score_root)?.let {
            animate {
                targets(listOf(it))
                alpha(0f, 1f)
                scale(1.2f, 1f)
                interpolator(LinearInterpolator())
                duration(120)
            }
        }
        // Leaves the card at alpha 1 and scale 1.
        ending {
           view?.findViewById<ConstraintLayout>(R.id.self_score_root)?.let {
               it.visibility = View.VISIBLE
               it.alpha = 1f
               it.scaleX = 1f
               it.scaleY = 1f
           }
        }
    }.start()
}

/*
 * 自己信封分数卡片的出场动画
 */
fun EnvelopeFragment.hideSelfCard() {
    view?.findViewById<ConstraintLayout>(R.id.self_score_root)?.let {
        // Only a visible card is animated out; a GONE or INVISIBLE card is left as it is.
        if(it.visibility == View.VISIBLE){
            quickAnimate {
                action {
                    view?.findViewById<ConstraintLayout>(R.id.self_score_root)?.let {
                        it.visibility = View.VISIBLE
                        it.alpha = 1f
                    }
                }
                // Over 120 ms the card fades from 1 to 0 and shrinks to 0.8 with the ease-out
                // interpolator.
                view?.findViewById<ConstraintLayout>(R.id.self_score_root)?.let { thisCard ->
                    animate {
                        targets(listOf(thisCard))
                        alpha(1f, 0f)
                        scale(1f, 0.8f)
                        interpolator(easeOutInterpolator)
                        duration(120)
                    }
                }
                // Takes the card out of layout with GONE and restores alpha and scale to 1, so the
                // hidden view keeps no faded or shrunken values.
                ending {
                    view?.findViewById<ConstraintLayout>(R.id.self_score_root)?.let {
                        it.visibility = View.GONE
                        it.alpha = 1f
                        it.scaleX = 1f
                        it.scaleY = 1f
                    }
                }
            }.start()
        }
    }
}

/*
 * 他人信封的整体入场动画（缩放，位移）
 */
fun EnvelopeFragment.showOtherCard(viewList: List<View>) {

    // The 500 offset matches the start value of showSingleOtherCard's rise, so the place
    // containers already sit below their final position.
    view?.findViewById<ConstraintLayout>(R.id.third_place_container)?.translationY = 500f
    view?.findViewById<ConstraintLayout>(R.id.second_place_container)?.translationY = 500f
    view?.findViewById<ConstraintLayout>(R.id.first_place_container)?.translationY = 500f

    // Each view passes a 50 ms sleep before it reaches the subscriber, so the cards start rising
    // in turn. With three views, they start about 50, 100 and 150 ms after the call.
    Flowable.fromIterable(viewList)
        .doOnNext { SystemClock.sleep(50) }
        .schedule()
        .subscribe({ forEachOtherCards ->
            showSingleOtherCard(forEachOtherCards)
        })

    // If any picture container is missing, the function returns here and no picture animation
    // runs, but the card rise subscribed above still goes ahead.
    view?.findViewById<ConstraintLayout>(R.id.first_picture_container) ?: return
    view?.findViewById<ConstraintLayout>(R.id.second_picture_container) ?: return
    view?.findViewById<ConstraintLayout>(R.id.third_picture_container) ?: return

    quickAnimate {
        animate {
            // Each picture container starts visible, at scale 0 and 100 pixels below its place.
            action {
                view?.findViewById<ConstraintLayout>(R.id.first_picture_container)?.let{
                    it.visibility = View.VISIBLE
                    it.scaleX = 0f
                    it.scaleY = 0f
                    it.translationY = 100f
                }
                view?.findViewById<ConstraintLayout>(R.id.second_picture_container)?.let {
                    it.visibility = View.VISIBLE
                    it.scaleX = 0f
                    it.scaleY = 0f
                    it.translationY = 100f
                }
                view?.findViewById<ConstraintLayout>(R.id.third_picture_container)?.let {
                    it.visibility = View.VISIBLE
                    it.scaleX = 0f
                    it.scaleY = 0f
                    it.translationY = 100f
                }
            }
            targets(listOf(
                view?.findViewById<ConstraintLayout>(R.id.first_picture_container),
                view?.findViewById<ConstraintLayout>(R.id.second_picture_container),
                view?.findViewById<ConstraintLayout>(R.id.third_picture_container)
            ))
            // All three grow from 0 to 1 and rise from 100 to 0 together over 700 ms. The
            // overshoot interpolator takes them briefly past full size before they settle.
            scale(0f, 1f)
            translationY(100f, 0f)
            interpolator(overShootInterpolator)
            duration(700)
            ending {
                view?.findViewById<ConstraintLayout>(R.id.first_picture_container)?.let {
                    it.visibility = View.VISIBLE
                    it.scaleX = 1f
                    it.scaleY = 1f
                    it.translationY = 0f
                }
                view?.findViewById<ConstraintLayout>(R.id.second_picture_container)?.let {
                    it.visibility = View.VISIBLE
                    it.scaleX = 1f
                    it.scaleY = 1f
                    it.translationY = 0f
                }
                view?.findViewById<ConstraintLayout>(R.id.third_picture_container)?.let {
                    it.visibility = View.VISIBLE
                    it.scaleX = 1f
                    it.scaleY = 1f
                    it.translationY = 0f
                }
            }
        }
    }.start()
}

/*
 * 入场动画：信封向上跳动
 */
fun EnvelopeFragment.showSingleOtherCard(container: View?) {
    // A null container does nothing.
    container?.let {
        quickAnimate {
            animate {
                action { }
                targets(listOf(it))
                // The card rises 500 pixels over 700 ms and overshoots its place before settling.
                // The action step is empty, so the start offset comes only from this translation.
                translationY(500f, 0f)
                interpolator(overShootInterpolator)
                duration(700)
                ending {
                    container?.let { that ->
                        that.visibility = View.VISIBLE
                        that.translationY = 0f
                    }
                }
            }
        }.start()
    }
}

/*
 * 入场动画：烟花
 */
fun EnvelopeFragment.playRankFirework() {
    // With the low-level flag, no firework plays and the Lottie view's visibility is not changed.
    if (viewModel.enableLowLevelAnim){
        return
    }else{
        view?.findViewById<LottieAnimationView>(R.id.lottie_firework)?.let {
            // The lambda makes the view visible and sets it to frame 0.
            it.playLottie("fireworks/data.json"){
                it.visibility = View.VISIBLE
                it.setFrame(0)
            }
        }
    }
}

/*
 * 入场动画：光圈升起
 * 光圈升起前先将缩放归零
 */
fun EnvelopeFragment.showFirstBackLight() {
    // Scale is zeroed before the chain starts, so the light does not show at full size during the
    // 300 ms delay.
    view?.findViewById<ImageView>(R.id.bg_first_light)?.let {
        it.scaleX = 0f
        it.scaleY = 0f
    }
    quickAnimate {
        sequence {
            delayBefore(300)
            view?.findViewById<ImageView>(R.id.bg_first_light)?.let {
                animate {
                    // When this step begins, the light becomes visible at scale 0 and starts the
                    // linear rotation from R.anim.rotate_anim, so it spins while it grows.
                    action {
                        if (it != null) {
                            it.visibility = View.VISIBLE
                            it.scaleX = 0f
                            it.scaleY = 0f
                        }
                        val rotate = AnimationUtils.loadAnimation(activity, R.anim.rotate_anim)
                        rotate.interpolator = LinearInterpolator()
                        view?.findViewById<ImageView>(R.id.bg_first_light)
                            ?.startAnimation(rotate)
                    }
                    // After the 300 ms delay, the light grows from 0 to 1 over 300 ms with
                    // ease-out, reaching full size about 600 ms after the call.
                    targets(listOf(it))
                    scale(0f, 1f)
                    interpolator(easeOutInterpolator)
                    duration(300)
                    ending {
                        if (it != null) {
                            it.visibility = View.VISIBLE
                            it.scaleX = 1f
                            it.scaleY = 1f
                        }
                    }
                }
            }
        }
    }.start()
}
