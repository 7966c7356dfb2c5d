/*
 * Animates a video box inside a ConstraintLayout between a small rounded collapsed layout and a
 * large expanded one, with separate phone and pad layouts. expand and collapse flip the expanded
 * flag, start a delayed ChangeBounds transition on videoGroup, rewrite the container's constraints
 * and then tell the listener. When the transition starts, a corner-radius animator and an alpha
 * animator run with it, fading the fragment's controls out as videoBg fades in, all on one
 * duration and interpolator. The constructor wires the video fragment so its expand request and
 * player controller drive these same methods.
 */
package com.dalridex.live.ai_record.d

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import androidx.transition.ChangeBounds
import androidx.transition.TransitionSet
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.ai_record.R
import com.dalridex.live.ui.bitmap.ScreenUtils2
import com.dalridex.live.ui.video.CommonVideoFragment
import com.dallaren.android.ui.animation.ElasticInterpolator
import com.dallaren.android.ui.dimen.dp2px
import kotlin.math.max
import kotlin.math.min

/**
 * videoBg and videoContainer must exist inside videoGroup; construction gives them the collapsed
 * look (transparent background, rounded corners) to match expanded starting false.
 */
class VideoLayoutAnimator(videoFragment: CommonVideoFragment, videoGroup: ConstraintLayout, isPad: Boolean) {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    private val isPad: Boolean
    /**
     * Starts false, so collapse does nothing until expand has run once.
     */
    private var expanded = false
    private val videoContainer: FrameLayout
    private val videoBg: View
    private val videoGroup: ConstraintLayout
    private val videoFragment: CommonVideoFragment
    private val radius: Int
    /**
     * Milliseconds shared by ChangeBounds and both value animators so layout, corners and fade
     * finish together.
     */
    private val animDuration: Long = 589
    /**
     * Single listener; setListener replaces any earlier one, and while it is null state changes go
     * unreported.
     */
    private var listener: StateListener? = null
    fun isExpanded(): Boolean {
        return expanded
    }

    fun expand() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 17086).isSupported) return
        // The early return makes repeated expand calls harmless and keeps the listener from
        // hearing the same state twice.
        if (expanded) return
        expanded = true
        val transition = TransitionSet()
        transition.addTransition(createTransition(true))
        // This records the current bounds first, and the constraints applied next become the end
        // state that ChangeBounds animates toward.
        TransitionManager.beginDelayedTransition(videoGroup, transition)
        applyExpandedConstraints()
        // The listener is told right away, while the transition is still running, not when the
        // animation ends.
        if (listener != null) {
            listener!!.onStateChanged(true)
        }
    }

    fun collapse() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 17087).isSupported) return
        if (!expanded) return
        expanded = false
        val transition = TransitionSet()
        transition.addTransition(createTransition(false))
        TransitionManager.beginDelayedTransition(videoGroup, transition)
        applyCollapsedConstraints()
        if (listener != null) {
            listener!!.onStateChanged(false)
        }
    }

    private fun applyExpandedConstraints() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 17088).isSupported) return
        // Side constants 3, 4, 6 and 7 are ConstraintSet TOP, BOTTOM, START and END; size -1 is
        // MATCH_PARENT and 0 is MATCH_CONSTRAINT.
        if (isPad) {
            val set = ConstraintSet()
            val id = videoContainer.id
            set.clone(videoGroup)
            set.setMargin(id, 3, 0)
            set.setMargin(id, 4, 0)

            // pad 全屏
            if (ScreenUtils2.getScreenRatio() > 16f / 9f) {
                // When getScreenRatio is above 16/9 (about 1.778), the box takes the full height
                // and its width spans its constraints.
                set.constrainHeight(id, -1)
                set.constrainWidth(id, 0)
            } else {
                // Otherwise a 16:9 box is sized from the screen width: 1080 gives 1080*9/16 =
                // 607.5, truncated to 607, and width 607*16/9 = 1079 after integer division.
                val height = (ScreenUtils2.getScreenWidth() * 9 / 16f).toInt()
                set.constrainHeight(id, height)
                set.constrainWidth(id, (height * 16) / 9)
            }
            set.applyTo(videoGroup)
        } else {
            val set = ConstraintSet()
            val id = videoContainer.id
            set.clone(videoGroup)
            set.setMargin(id, 3, 0)
            set.setMargin(id, 6, 0)
            set.setMargin(id, 7, 0)

            // aspect ratio
            if (ScreenUtils2.getScreenRatio() > 16f / 9f) {
                // With height MATCH_PARENT and width MATCH_CONSTRAINT, "w, 16:9" derives the width
                // from the height, e.g. a height of 1080 gives a width of 1920.
                set.setDimensionRatio(id, "w, 16:9")
                set.constrainHeight(id, -1)
                set.constrainWidth(id, 0)
            } else {
                // Tying the bottom to videoGroup's bottom anchors the box at both ends; the phone
                // collapse step clears this link again.
                set.connect(id, 4, videoGroup.id, 4)
                val height = (ScreenUtils2.getScreenWidth() * 9 / 16f).toInt()
                set.constrainHeight(id, height)
                set.constrainWidth(id, (height * 16) / 9)
            }
            set.applyTo(videoGroup)
        }
    }

    private fun applyCollapsedConstraints() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 17089).isSupported) return
        if (isPad) {
            val set = ConstraintSet()
            val id = videoContainer.id
            set.clone(videoGroup)
            // Pad collapse restores the 124 dp top and 184 dp bottom margins, undoing the zero
            // margins set on expand.
            set.setMargin(id, 3, dp2px(124))
            set.setMargin(id, 4, dp2px(184))
            set.constrainWidth(id, 0)
            set.constrainHeight(id, -1)
            set.applyTo(videoGroup)
        } else {
            val set = ConstraintSet()
            val id = videoContainer.id
            set.clone(videoGroup)
            // Clearing BOTTOM undoes the link expand may have added, so the box hangs from the top
            // and "h, 16:9" sets its height from its width: a 1600 px wide box gets 900 px.
            set.clear(id, ConstraintSet.BOTTOM)
            set.setMargin(id, ConstraintSet.TOP, dp2px(70))
            set.setMargin(id, ConstraintSet.START, dp2px(76))
            set.setMargin(id, ConstraintSet.END, dp2px(236))
            set.setDimensionRatio(id, "h, 16:9")
            set.constrainWidth(id, -1)
            set.constrainHeight(id, 0)
            set.applyTo(videoGroup)
        }
    }

    private fun createTransition(isExpanding: Boolean): Transition {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(if (isExpanding) 1.toByte() else 0.toByte()), this, patchRedirect, false, 17090)
        return if (proxy.isSupported) {
            (proxy.result as Transition)
        } else {
            // One interpolator instance drives ChangeBounds and both animators, so bounds, corners
            // and fade follow the same curve.
            val interpolator: TimeInterpolator = ElasticInterpolator(1.057f)
            val animator = createRadiusAnimator(isExpanding)
            animator.interpolator = interpolator
            val alphaAnimator = createAlphaAnimator(isExpanding)
            alphaAnimator.interpolator = interpolator

            val set = ChangeBounds()
                    .setDuration(animDuration)
                    .setInterpolator(interpolator)

            // runs the corner and alpha animations alongside the layout transition
            set.addListener(object : TransitionListenerAdapter() {
                override fun onTransitionStart(transition: Transition) {
                    if (PatchProxy.proxy(arrayOf<Any?>(transition), this, patchRedirect, false, 17099).isSupported) return
                    super.onTransitionStart(transition)
                    // The animators are built before the transition begins but only start here, in
                    // step with the bounds change.
                    animator.start()
                    alphaAnimator.start()
                }

                override fun onTransitionCancel(transition: Transition) {
                    if (PatchProxy.proxy(arrayOf<Any?>(transition), this, patchRedirect, false, 17100).isSupported) return
                    super.onTransitionCancel(transition)
                    animator.cancel()
                    alphaAnimator.cancel()
                }

                override fun onTransitionEnd(transition: Transition) {
                    if (PatchProxy.proxy(arrayOf<Any?>(transition), this, patchRedirect, false, 17101).isSupported) return
                    super.onTransitionEnd(transition)
                    // end() jumps each animator to its final value, so corners and alphas settle
                    // even if an animator lags behind the transition.
                    animator.end()
                    alphaAnimator.end()
                }
            })
            set
        }
    }

    private fun createRadiusAnimator(isExpanding: Boolean): Animator {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(if (isExpanding) 1.toByte() else 0.toByte()), this, patchRedirect, false, 17091)
        if (proxy.isSupported) {
            return proxy.result as Animator
        }
        // Expanding goes from radius to 0 for square corners; collapsing goes back from 0 to
        // radius.
        val from = if (isExpanding) radius else 0
        val to = if (isExpanding) 0 else radius
        ScreenUtils2.clipRoundCorners(videoContainer, to)
        val animator = ValueAnimator.ofFloat(from.toFloat(), to.toFloat())
        animator.duration = animDuration
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                if (PatchProxy.proxy(arrayOf<Any?>(animation), this, patchRedirect, false, 17097).isSupported) return
                val value = animation.animatedValue as Float
                ScreenUtils2.clipRoundCorners(videoContainer, value.toInt())
            }
        })
        return animator
    }

    private fun createAlphaAnimator(isExpanding: Boolean): Animator {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(if (isExpanding) 1.toByte() else 0.toByte()), this, patchRedirect, false, 17092)
        if (proxy.isSupported) {
            return proxy.result as Animator
        }
        // Expanding runs 0 to 1 and collapsing 1 to 0; the value becomes the background's alpha,
        // and its complement goes to the controls.
        val animator = ValueAnimator.ofFloat(if (isExpanding) 0f else 1f, if (isExpanding) 1f else 0f)
        animator.duration = animDuration
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                if (PatchProxy.proxy(arrayOf<Any?>(animation), this, patchRedirect, false, 17098).isSupported) return
                var value = animation.animatedValue as Float
                // The clamp keeps the alphas inside 0..1 should the interpolator carry the value
                // past either end.
                value = min(max(value, 0f), 1f)
                // At value 0.25 the controls and shadows show at 0.75 and videoBg at 0.25; views
                // the fragment returns as null are skipped.
                videoFragment.getTopView()?.alpha = 1 - value
                videoFragment.getMediaControlLayout()?.alpha = 1 - value
                videoFragment.getTopShadow()?.alpha = 1 - value
                videoFragment.getBottomShadow()?.alpha = 1 - value
                videoBg.alpha = value
            }
        })
        return animator
    }

    fun setListener(l: StateListener) {
        if (PatchProxy.proxy(arrayOf<Any>(l), this, patchRedirect, false, 17093).isSupported) return
        listener = l
    }

    interface StateListener {
        fun onStateChanged(expanded: Boolean)
    }

    init {
        this.videoGroup = videoGroup
        this.videoFragment = videoFragment
        this.isPad = isPad
        // Radius in pixels from resources; it is the collapsed corner size and the start or end
        // point of the radius animator.
        radius = videoGroup.resources.getDimensionPixelSize(R.dimen.ai_record_video_radius)
        videoBg = videoGroup.findViewById(R.id.videoBg)
        // Starts transparent because the box starts collapsed; the alpha animator fades it in on
        // expand.
        videoBg.setAlpha(0f)
        videoContainer = videoGroup.findViewById(R.id.videoContainer)
        ScreenUtils2.clipRoundCorners(videoContainer, radius)

        videoFragment.setControlListener(object : CommonVideoFragment.ControlListener {
            override fun onExpand() {
                if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 17094).isSupported) return
                expand()
            }

            // Empty: within this class, collapse() is reached through the player controller's
            // collapse instead.
            override fun onCollapse() {}
        })

        // Lets the fragment query and request collapse through this class, so the expanded flag
        // stays the one record of state.
        videoFragment.setPlayerController(object : CommonVideoFragment.PlayerController {
            override fun isExpanded(): Boolean {
                val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 17095)
                return if (proxy.isSupported) {
                    proxy.result as Boolean
                } else {
                    this@VideoLayoutAnimator.isExpanded()
                }
            }

            override fun collapse() {
                if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 17096).isSupported) return
                this@VideoLayoutAnimator.collapse()
            }
        })
    }
}
