/*
 * Plays the low-level star reward on a fragment. Each call cancels the running sequence, adds the
 * new stars to a shared combo counter and redraws the multiplier digits when the amount changes.
 * It then plays a pop-in of the star icon and combo badge, followed by a 100 ms fade-out. When the
 * fade-out starts, the combo is moved into the pending flight count and one star view per star is
 * inflated; 160 ms after it ends, the fly animation runs. State shared between calls lives in the
 * top-level controller and in fragment fields for the combo, the last amount and the pending
 * total.
 */
package com.edu.npy.room.live.stimulate.anim

import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.edu.classroom.base.player.SoundPool
import com.edu.classroom.base.rxjava.applySchedulers
import com.edu.classroom.base.ui.utils.ManyAnimator
import com.edu.classroom.base.ui.utils.manyAnimator
import com.edu.npy.room.live.stimulate.R
import com.edu.npy.room.live.stimulate.fragment.NpyStimulateFragment
import com.edu.npy.room.live.stimulate.log.NpyStimulateLog
import com.edu.classroom.base.ui.interpolator.SpringInterpolator
import io.reactivex.Flowable
import java.util.concurrent.TimeUnit

/**
 * Holds the controller of the sequence now playing, so the next call can cancel it before starting
 * its own.
 */
var animator: ManyAnimator.Controller? = null

/**
 * Index i holds the image for digit i, so a decimal digit 0 to 9 maps straight to its drawable.
 */
val srcList =
    listOf(
        R.drawable.num_0,
        R.drawable.num_1,
        R.drawable.num_2,
        R.drawable.num_3,
        R.drawable.num_4,
        R.drawable.num_5,
        R.drawable.num_6,
        R.drawable.num_7,
        R.drawable.num_8,
        R.drawable.num_9
    )

/**
 * 启动小星星动画
 */
fun NpyStimulateFragment.startSingleStarAnimLowlevel(newStarNum: Int) {
    // If the previous run is cancelled before its fade-out step starts, its stars are still in the
    // combo, and this run's fade-out moves them along with the new ones.
    animator?.cancel()
    starCombo.getAndAdd(newStarNum)
    // Digits show the amount of this call, not the combo total, and are redrawn only when it
    // changes; two calls of 3 both keep the "x3" drawn by the first.
    if (newStarNum != lastStarNum) {
        changeStarPicLowlevel(newStarNum)
    }
    lastStarNum = newStarNum
    view?.findViewById<ConstraintLayout>(R.id.lowlevel_lottie_star_container)?.visibility = View.VISIBLE
    SoundPool.getInstance().playCached(R.raw.star_out)
    // The logged combo includes this call's stars and any left by a cancelled run.
    NpyStimulateLog.onSitmulateAnimStart("lowLevel", starCombo.get())
    animator = manyAnimator {
        sequentially {
            // Appear: star and combo counter
            together {
                // If the fragment has no view or the icon is absent, its animations are skipped
                // while the badge can still animate.
                val view = this@startSingleStarAnimLowlevel.view
                    ?.findViewById<ImageView>(R.id.lowlevel_lottie_star)
                view?.let {
                    together {
                        // Resetting scale and alpha to 0 here makes a replay start from the same
                        // state as a fresh run, even if a cancelled run left the icon
                        // mid-animation.
                        onStart {
                            it.visibility = View.VISIBLE
                            it.scaleX = 0f
                            it.scaleY = 0f
                            it.alpha = 0f
                        }
                        // The scale spring lasts 769 ms while the alpha reaches 1 after 150 ms, so
                        // the icon is opaque early and keeps springing; this group ends with the
                        // longer animation.
                        anim {
                            targets(listOf(it))
                            scale(floatArrayOf(0f, 1f))
                            interpolator(SpringInterpolator(0.497f))
                            duration(769L)
                        }
                        anim {
                            targets(listOf(it))
                            alpha(floatArrayOf(0f, 1f))
                            interpolator(LinearInterpolator())
                            duration(150L)
                        }
                    }
                }
                val linearLayout = this@startSingleStarAnimLowlevel.view
                    ?.findViewById<LinearLayout>(R.id.lowlevel_star_combo_container)
                linearLayout?.let {
                    together {
                        onStart {
                            it.visibility = View.VISIBLE
                            it.scaleX = 0f
                            it.scaleY = 0f
                            it.alpha = 1f
                            it.translationY = -20f
                        }
                        // Growing to 1.08 in 200 ms and settling to 1 in 200 ms takes 400 ms in
                        // total, matching the parallel drop from -20 to 0.
                        sequentially {
                            anim {
                                targets(listOf(it))
                                scale(floatArrayOf(0f, 1.08f))
                                interpolator(PathInterpolator(0.42f, 0.0f, 0.58f, 1.0f))
                                duration(200L)
                            }
                            anim {
                                targets(listOf(it))
                                scale(floatArrayOf(1.08f, 1f))
                                interpolator(PathInterpolator(0.42f, 0.0f, 0.58f, 1.0f))
                                duration(200L)
                            }
                        }
                        anim {
                            targets(listOf(it))
                            translationY(floatArrayOf(-20f, 0f))
                            // A control point with y 1.3 lies above 1, so the drop overshoots past
                            // 0 before it settles.
                            interpolator(PathInterpolator(0.3f, 1.3f, 0.3f, 1.0f))
                            duration(400L)
                        }
                    }
                }
            }
            // Fade out, then let the collected stars fly
            together {
                onStart {
                    // Adds every star collected across overlapping calls to the stars still to
                    // fly and resets the combo in one atomic step, so stars added later start a
                    // new count.
                    val newStars = starCombo.getAndSet(0)
                    starAddNum += newStars
                    val frameContainerLayout = this@startSingleStarAnimLowlevel.view
                        ?.findViewById<ConstraintLayout>(R.id.stimulate_star_container)
                    frameContainerLayout?.run {
                        // Adds one star view to the container per new star. A count of 0 adds
                        // none.
                        for (i in 1..newStars) {
                            val view =
                                inflater.inflate(R.layout.single_star_layout, this) as ViewGroup
                        }
                    }
                    // Restores full opacity so the 1-to-0 fades below start from a visible state.
                    this@startSingleStarAnimLowlevel.view
                        ?.findViewById<ImageView>(R.id.lowlevel_lottie_star)
                        ?.setAlpha(1.0f)
                    this@startSingleStarAnimLowlevel.view
                        ?.findViewById<LinearLayout>(R.id.lowlevel_star_combo_container)
                        ?.setAlpha(1.0f)
                    // The combo was just reset, so the logged combo is 0 unless another call added
                    // stars since; the second value is the running pending total.
                    NpyStimulateLog.onSitmulateAnimHide(
                        "amin-end-lowlevel",
                        starCombo.get(),
                        starAddNum
                    )
                }
                onEnd {
                    // The subscription is kept in endAnimTimer; after 160 ms it calls starFlyAnim,
                    // which uses the stars inflated in onStart.
                    val timer = Flowable.timer(160L, TimeUnit.MILLISECONDS)
                    endAnimTimer = timer.applySchedulers().subscribe { starFlyAnim() }
                }
                // Both fades run together for 100 ms, so this group ends about 100 ms after it
                // starts.
                this@startSingleStarAnimLowlevel.view
                    ?.findViewById<ImageView>(R.id.lowlevel_lottie_star)?.let {
                        anim {
                            targets(listOf(it))
                            alpha(floatArrayOf(1f, 0f))
                            interpolator(lineInterpolator)
                            duration(100L)
                        }
                    }
                this@startSingleStarAnimLowlevel.view
                    ?.findViewById<LinearLayout>(R.id.lowlevel_star_combo_container)?.let {
                        anim {
                            targets(listOf(it))
                            alpha(floatArrayOf(1f, 0f))
                            interpolator(lineInterpolator)
                            duration(100L)
                        }
                    }
            }
        }
    }.start()
}

/**
 * 更新小星星图标
 */
fun NpyStimulateFragment.changeStarPicLowlevel(num: Int) {
    // An amount of 1 blanks all three images, so a single star shows no multiplier.
    if (num == 1) {
        view?.findViewById<ImageView>(R.id.star_num_x)?.setImageResource(R.drawable.blank)
        view?.findViewById<ImageView>(R.id.star_num_1)?.setImageResource(R.drawable.blank)
        view?.findViewById<ImageView>(R.id.star_num_2)?.setImageResource(R.drawable.blank)
    } else if (num < 10) {
        // An amount from 2 to 9 shows "x" and one digit; e.g. 7 shows x7 and blanks the second
        // slot.
        view?.findViewById<ImageView>(R.id.star_num_x)?.setImageResource(R.drawable.num_x)
        view?.findViewById<ImageView>(R.id.star_num_1)
            ?.setImageResource(srcList[num])
        view?.findViewById<ImageView>(R.id.star_num_2)
            ?.setImageResource(R.drawable.blank)
    } else if (num < 100) {
        view?.findViewById<ImageView>(R.id.star_num_x)?.setImageResource(R.drawable.num_x)
        // For 10 to 99, the tens digit and then the ones digit are shown; e.g. 42 gives srcList[4]
        // and srcList[2], which reads x42.
        view?.findViewById<ImageView>(R.id.star_num_1)
            ?.setImageResource(srcList[num / 10])
        view?.findViewById<ImageView>(R.id.star_num_2)
            ?.setImageResource(srcList[num % 10])
    } else {
        // Amounts of 100 or more are capped to x99.
        view?.findViewById<ImageView>(R.id.star_num_x)?.setImageResource(R.drawable.num_x)
        view?.findViewById<ImageView>(R.id.star_num_1)
            ?.setImageResource(srcList[9])
        view?.findViewById<ImageView>(R.id.star_num_2)
            ?.setImageResource(srcList[9])
    }
}
