/*
 * Game-phase visual effects for EnvelopeFragment: resetting the three progress stars, click light
 * effects, particle bursts and the pop-in stimulate text. When the view model's enableLowLevelAnim
 * flag is off, Lottie players play layouts into containers. The low-level variants instead animate
 * plain ImageViews through manyAnimator. Two top-level vars hold state shared across calls:
 * lastEnter throttles particle playback, and stopLastAnimFunc lets each single click light cancel
 * the one before it.
 */
package com.edu.npy.room.live.envelope.anim

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.edu.classroom.base.ui.utils.manyAnimator
import com.edu.npy.room.live.envelope.EnvelopeFragment
import com.edu.npy.room.live.stimulate.R

/**
 * Starts at the current time, so a playParticleAnim call within 300 ms of initialisation returns
 * without playing.
 */
var lastEnter = System.currentTimeMillis()

/**
 * Makes all three stars visible with the empty icon and hides their Lottie overlays; every lookup
 * is null-safe, so this does nothing while the fragment has no view.
 */
internal fun EnvelopeFragment.resetGameViews() {
    view?.findViewById<ImageView>(R.id.process_star_1)?.visibility = View.VISIBLE
    view?.findViewById<ImageView>(R.id.process_star_2)?.visibility = View.VISIBLE
    view?.findViewById<ImageView>(R.id.process_star_3)?.visibility = View.VISIBLE

    view?.findViewById<ImageView>(R.id.process_star_1)?.setImageResource(R.drawable.icon_envelope_star_empty)
    view?.findViewById<ImageView>(R.id.process_star_2)?.setImageResource(R.drawable.icon_envelope_star_empty)
    view?.findViewById<ImageView>(R.id.process_star_3)?.setImageResource(R.drawable.icon_envelope_star_empty)

    view?.findViewById<LottieAnimationView>(R.id.process_star_lottie_1)?.visibility = View.GONE
    view?.findViewById<LottieAnimationView>(R.id.process_star_lottie_2)?.visibility = View.GONE
    view?.findViewById<LottieAnimationView>(R.id.process_star_lottie_3)?.visibility = View.GONE
}

/**
 * requireView throws if the fragment has no view, so call this only while the view exists.
 */
internal fun EnvelopeFragment.clickLightAnim(x: Float, y: Float) {
    if (!viewModel.enableLowLevelAnim) {
        clickLightLottie.playAnim(R.layout.envelope_click_light, 0f, 0f, requireView().findViewById<FrameLayout>(R.id.hit_light_container))
    }

}


// 停止上一次的单个点击光效动画
var stopLastAnimFunc = {}


internal fun EnvelopeFragment.clickLightLowlevelSingle() {
    // Stops the previous single light first, because every call animates the same
    // hit_light_lowlevel view and overlapping animators would fight over its properties.
    stopLastAnimFunc()
    val lightView = view?.findViewById<ImageView>(R.id.hit_light_lowlevel) ?: return
    val animator = manyAnimator {
        onStart {
            lightView.visibility = View.VISIBLE
            lightView.rotation = 0f
            lightView.scaleX = 0f
            lightView.scaleY = 0f
            lightView.alpha = 1f
        }
        // The sequence scales in for 100 ms, waits 350 ms, then fades over 150 ms (600 ms in all),
        // running alongside the 500 ms rotation.
        together {
            anim {
                target = listOf(lightView)
                rotation(0f, 180f)
                interpolator = easeOutInterpolator
                duration = 500
            }
            sequence {
                anim {
                    target = listOf(lightView)
                    scale(0f, 1.0f)
                    interpolator = easeOutInterpolator
                    duration = 100
                }

                delayBefore(350)
                anim {
                    target = listOf(lightView)
                    alpha(1f, 0f)
                    interpolator = linearInterpolator
                    duration = 150
                }
            }
        }
        // Scale returns to 0, so the view stays VISIBLE but shows nothing until the next click.
        onEnd {
            lightView.rotation = 0f
            lightView.scaleX = 0f
            lightView.scaleY = 0f
            lightView.alpha = 1f
        }
    }
    // Stored after the animator is built so the next call can stop this run.
    stopLastAnimFunc = { animator.stop() }
    animator.start()
}


/**
 * Inflates a new view per click so several lights can overlap; returns if the layout root is not
 * an ImageView.
 */
internal fun EnvelopeFragment.clickLightLowlevelMulti() {
    val lightView: ImageView = inflater.inflate(R.layout.envelope_click_light_lowlevel, null) as? ImageView
            ?: return
    lightView.translationX = 0f
    lightView.translationY = 0f
    view?.findViewById<FrameLayout>(R.id.hit_light_container)?.addView(lightView)
    manyAnimator {
        onStart {
            lightView.rotation = 0f
            lightView.scaleX = 0f
            lightView.scaleY = 0f
            lightView.alpha = 1f
        }
        together {
            anim {
                target = listOf(lightView)
                rotation(0f, 180f)
                interpolator = easeOutInterpolator
                duration = 500
            }
            sequence {
                anim {
                    target = listOf(lightView)
                    scale(0f, 1.0f)
                    interpolator = easeOutInterpolator
                    duration = 100
                }

                delayBefore(350)
                anim {
                    target = listOf(lightView)
                    alpha(1f, 0f)
                    interpolator = linearInterpolator
                    duration = 150
                }
            }
        }
        // Removing the view on end keeps inflated lights from piling up in the container.
        onEnd {
            (lightView.parent as? ViewGroup)?.removeView(lightView)
        }
    }.start()
}


fun EnvelopeFragment.playParticleAnim() {
    if (!viewModel.enableLowLevelAnim) {
        // 300ms 内只播放一次粒子动画
        val now = System.currentTimeMillis()
        // With lastEnter at 1000 ms, a call at 1200 returns (200 < 300), while one at 1350 plays
        // and sets lastEnter to 1350.
        if (now - lastEnter < 300) return
        else lastEnter = now
        clickParticalLottie.playAnim(R.layout.lottie_float_item, 0f, 0f, requireView().findViewById<FrameLayout>(R.id.lottie_float_item_container))
    }
}


/**
 * A null view returns quietly; otherwise the text pops up from 40 px below with overshoot, holds
 * for 400 ms, shrinks in 100 ms and ends GONE.
 */
internal fun EnvelopeFragment.stimulateTextAnim(view: View?) {
    view ?: return
    manyAnimator {
        sequence {
            onStart {
                view.visibility = View.VISIBLE
                view.scaleX = 0f
                view.scaleY = 0f
                view.translationY = 40f
            }
            anim {
                target = listOf(view)
                scale(0f, 1.0f)
                translationY(40f, 0f)
                interpolator = overShootInterpolator
                duration = 500
            }

            delayBefore(400)
            anim {
                target = listOf(view)
                scale(1f, 0f)
                interpolator = linearInterpolator
                duration = 100
            }
            onEnd {
                view.visibility = View.GONE
            }
        }
    }.start()
}
