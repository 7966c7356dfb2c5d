/*
 * Plays the animation that credits stars to the envelope title icon, with a lighter path when the
 * view model enables low-level animation. playStarGetAnim clears the container and then branches.
 * The full path plays a Lottie effect, inflates one star view per earned star and passes the
 * container to starFlyAnim. starFlyAnim first calls calTranslateParam, which writes the starTransX
 * and starTransY offsets that every later flight reads, then starts the flights staggered by 100
 * ms. Each finished flight removes its star and calls incStarNum once.
 */
package com.edu.npy.room.live.envelope.anim

import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import androidx.core.view.children
import com.airbnb.lottie.LottieAnimationView
import com.edu.classroom.base.rxjava.subscribeIOMain
import com.edu.classroom.base.ui.utils.manyAnimator
import com.edu.npy.room.live.envelope.EnvelopeFragment
import com.edu.npy.room.live.stimulate.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Flowable

/**
 * Shared by every PatchProxy check below: when PatchProxy reports a call as supported, the guarded
 * body or block returns at once and does nothing.
 */
private var changeQuickRedirect: ChangeQuickRedirect? = null

fun EnvelopeFragment.playStarGetAnim(starImageView: ImageView?, lottieView: LottieAnimationView, container: ViewGroup?, starNum: Int = 1) {
    if (PatchProxy.proxy(
            arrayOf(
                this,
                starImageView,
                lottieView,
                container,
                starNum
            ), null, changeQuickRedirect, true, 14910).isSupported) {
        return
    }
    // Clears stars left over from an earlier run, so the container holds only the stars inflated
    // below.
    container?.removeAllViews()
    if (viewModel.enableLowLevelAnim) {
        lowlevelStarGetAnim(starImageView, container, starNum)
        return
    }
    // Hides the static icon while the Lottie effect plays, and the view is shown only once
    // playback starts.
    starImageView?.visibility = View.INVISIBLE
    lottieView.playLottie("progressStar/data.json",
        onPlay = {
            if (PatchProxy.proxy(arrayOf(), null, changeQuickRedirect, false, 14931).isSupported) {
                return@playLottie
            }
            lottieView.visibility = View.VISIBLE
            lottieView.frame = 0
        })
    container?.apply {
        // Given a non-null root, inflate attaches each new layout to container, so after the loop
        // container has starNum extra children; starNum of 0 or less adds none.
        for (i in 1..starNum) {
            val starContainer = inflater.inflate(R.layout.envelope_single_star, container)
            starContainer as ViewGroup
        }
        // Counts for these stars come from each flight's end in playSingleStarFlyAnim, not from
        // this method.
        starFlyAnim(container)
    }
}

/**
 * Pops the title icon in place instead of flying stars: it swaps in the filled star, starts at
 * rotation -40 and scale 2, then scales to 0.96 while rotating to 0 over 250 ms, then settles from
 * 0.96 to 1 over 160 ms, about 410 ms in all.
 */
fun EnvelopeFragment.lowlevelStarGetAnim(starImageView: ImageView?, container: ViewGroup?, starNum: Int = 1) {
    if (PatchProxy.proxy(
            arrayOf(
                this,
                starImageView,
                container,
                starNum
            ), null, changeQuickRedirect, true, 14912).isSupported) {
        return
    }
    starImageView?.let {
        it.setImageResource(R.drawable.icon_envelope_star_fill)
        manyAnimator {
            if (PatchProxy.proxy(arrayOf(this), null, changeQuickRedirect, false, 14917).isSupported) {
                return@manyAnimator
            }
            onStart {
                if (PatchProxy.proxy(arrayOf(), null, changeQuickRedirect, false, 14918).isSupported) {
                    return@onStart
                }
                it.rotation = -40f
                it.scaleX = 2f
                it.scaleY = 2f
            }
            sequence {
                if (PatchProxy.proxy(arrayOf(this), null, changeQuickRedirect, false, 14919).isSupported) {
                    return@sequence
                }
                together {
                    if (PatchProxy.proxy(arrayOf(this), null, changeQuickRedirect, false, 14920).isSupported) {
                        return@together
                    }
                    anim {
                        if (PatchProxy.proxy(arrayOf(this), null, changeQuickRedirect, false, 14921).isSupported) {
                            return@anim
                        }
                        targets = listOf(it)
                        scale(floatArrayOf(2f, 0.96f))
                        interpolator = easeInterpolator
                        duration = 250
                    }
                    anim {
                        if (PatchProxy.proxy(arrayOf(this), null, changeQuickRedirect, false, 14922).isSupported) {
                            return@anim
                        }
                        targets = listOf(it)
                        rotate(floatArrayOf(-40f, 0f))
                        interpolator = easeInterpolator
                        duration = 250
                    }
                }
                anim {
                    if (PatchProxy.proxy(arrayOf(this), null, changeQuickRedirect, false, 14923).isSupported) {
                        return@anim
                    }
                    targets = listOf(it)
                    scale(floatArrayOf(0.96f, 1f))
                    interpolator = easeInterpolator
                    duration = 160
                }
            }
            // Puts the icon back to its resting transform, so a later run starts from a known
            // state.
            onEnd {
                if (PatchProxy.proxy(arrayOf(), null, changeQuickRedirect, false, 14924).isSupported) {
                    return@onEnd
                }
                it.rotation = 0f
                it.scaleX = 1f
                it.scaleY = 1f
            }
        }.start()
    }

    // Adds all starNum at once, right away rather than after the animation, and even when
    // starImageView is null.
    incStarNum(starNum)
}

/**
 * Offsets are computed once from the container's center and shared by every child, so each star
 * moves by the same dx and dy from its own position.
 */
fun EnvelopeFragment.starFlyAnim(container: ViewGroup?) {
    if (PatchProxy.proxy(arrayOf(this, container), null, changeQuickRedirect, true, 14914).isSupported) {
        return
    }
    calTranslateParam(container)
    val starImage = view?.findViewById<ImageView>(R.id.ic_title_star)
    container?.let {
        Flowable.fromIterable(it.children.toList())
            .doOnNext {
                if (PatchProxy.proxy(arrayOf(it), null, changeQuickRedirect, false, 14933).isSupported) {
                    return@doOnNext
                }
                // The 100 ms pause before each child is emitted spaces the flight starts about 100
                // ms apart, for example 0.1 s, 0.2 s and 0.3 s for three stars.
                SystemClock.sleep(100)
            }.subscribeIOMain()
            .subscribe {
                if (PatchProxy.proxy(arrayOf(it), null, changeQuickRedirect, false, 14932).isSupported) {
                    return@subscribe
                }
                playSingleStarFlyAnim(starImage, it, container)
            }
    }
}

/**
 * Flies one star view toward the title icon. It scales from 0.8 to starScale and translates by
 * starTransX and starTransY over 750 ms with an accelerating curve. If view is null the sequence
 * is left empty and nothing is counted.
 */
fun EnvelopeFragment.playSingleStarFlyAnim(
    starImage: View?, view: View?, container: ViewGroup?
) {
    if (PatchProxy.proxy(
            arrayOf(
                this,
                starImage,
                view,
                container
            ), null, changeQuickRedirect, true, 14915).isSupported) {
        return
    }
    manyAnimator {
        if (PatchProxy.proxy(arrayOf(this), null, changeQuickRedirect, false, 14925).isSupported) {
            return@manyAnimator
        }
        sequence {
            if (PatchProxy.proxy(arrayOf(this), null, changeQuickRedirect, false, 14926).isSupported) {
                return@sequence
            }
            view?.let { starContainer ->
                together {
                    if (PatchProxy.proxy(arrayOf(this), null, changeQuickRedirect, false, 14927).isSupported) {
                        return@together
                    }
                    onStart {
                        if (PatchProxy.proxy(arrayOf(), null, changeQuickRedirect, false, 14928).isSupported) {
                            return@onStart
                        }
                        starContainer.scaleX = 0.8f
                        starContainer.scaleY = 0.8f
                    }
                    anim {
                        if (PatchProxy.proxy(arrayOf(this), null, changeQuickRedirect, false, 14929).isSupported) {
                            return@anim
                        }
                        targets = listOf(starContainer)
                        scale(floatArrayOf(0.8f, starScale))
                        translateX(floatArrayOf(0f, starTransX))
                        translateY(floatArrayOf(0f, starTransY))
                        interpolator = AccelerateInterpolator(1.5f)
                        duration = 750
                    }
                    onEnd {
                        if (PatchProxy.proxy(arrayOf(), null, changeQuickRedirect, false, 14930).isSupported) {
                            return@onEnd
                        }
                        // Removing the star here and then counting it ties the tally to finished
                        // flights, one incStarNum call per star.
                        container?.removeView(starContainer)
                        incStarNum()
                    }
                }
            }
        }
        onEnd { }
    }.start()
}

/**
 * Stores in starTransX and starTransY the screen distance from the center of startView to the
 * center of the title icon. For example, a start at (100, 800) sized 200x100 has its center at
 * (200, 850). An icon at (40, 20) sized 48x48 has its center at (64, 44). The result is dx = -136
 * and dy = -806.
 */
fun EnvelopeFragment.calTranslateParam(startView: View?) {
    if (PatchProxy.proxy(arrayOf(this, startView), null, changeQuickRedirect, true, 14916).isSupported) {
        return
    }
    val starImage = view?.findViewById<ImageView>(R.id.ic_title_star)
    val starCoordinate = IntArray(2)
    // A null view leaves its coordinates at 0, and a null size falls back to 100, which puts the
    // center at 50.
    starImage?.getLocationOnScreen(starCoordinate)

    val startCoordinate = IntArray(2)
    startView?.getLocationOnScreen(startCoordinate)

    val startX = startCoordinate[0] + (startView?.width ?: 100) / 2
    val startY = startCoordinate[1] + (startView?.height ?: 100) / 2

    val targetX = starCoordinate[0] + (starImage?.width ?: 100) / 2
    val targetY = starCoordinate[1] + (starImage?.height ?: 100) / 2

    starTransX = (targetX - startX).toFloat()
    starTransY = (targetY - startY).toFloat()
}
