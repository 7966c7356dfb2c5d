/*
 * Swaps a play/pause icon, either instantly or with an animated transition between two stacked
 * image views from an inflated layout: a real button holding the current icon and a fake button
 * showing the incoming one. In the animated path, a manyAnimator sequence reveals the fake view,
 * cross-fades and rotates both views, then moves the icon onto the real view and restores
 * rotation, alpha and visibility. animController keeps the latest sequence so the next animated
 * call can cancel it. Each method first calls PatchProxy.proxy with quickRedirect and returns at
 * once when the result isSupported.
 */
package com.edu.npy.room.ui.widget

import android.animation.TimeInterpolator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import com.edu.classroom.base.ui.utils.ManyAnimator
import com.edu.classroom.base.ui.utils.manyAnimator
import com.edu.npy.room.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.math.sin

class NpyAnimPlayButton : FrameLayout {

    /**
     * Holds the most recent animated sequence so the next animated call can cancel it; null until
     * the first animated call.
     */
    private var animController: ManyAnimator.Controller? = null

    // ease-out sine curve
    private val interpolator: TimeInterpolator = TimeInterpolator {
        // Maps elapsed fraction t to sin(t·π/2), so t=0 gives 0, t=0.5 gives about 0.707 and t=1
        // gives 1, putting most of the change early.
        sin(it * (Math.PI / 2)).toFloat()
    }

    constructor(context: Context) : super(context) {
        initView()
    }


    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        initView()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView()
    }

    /**
     * Inflates the layout that supplies iv_real_btn and iv_fake_btn; the other methods look those
     * views up by id on every call.
     */
    private fun initView() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                quickRedirect,
                false,
                16178
            ).isSupported
        ) {
            return
        }
        // Passing this as root attaches the inflated views directly to this FrameLayout, so
        // findViewById on this view reaches them.
        LayoutInflater.from(context).inflate(R.layout.npy_anim_play_btn_layout, this)
    }

    /**
     * animate defaults to true, so setPlayStatus(true) animates to the pause icon while
     * setPlayStatus(true, false) sets it immediately.
     */
    fun setPlayStatus(play: Boolean, animate: Boolean = true) {
        if (PatchProxy.proxy(
                arrayOf<Any>((if (play) 1 else 0).toByte(), (if (animate) 1 else 0).toByte()),
                this,
                quickRedirect,
                false,
                16179
            ).isSupported
        ) {
            return
        }
        if (animate) {
            setPlayStatusWithAnim(play)
        } else {
            setPlayStatusWithoutAnim(play)
        }
    }

    private fun setPlayStatusWithAnim(play: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any>((if (play) 1 else 0).toByte()),
                this,
                quickRedirect,
                false,
                16182
            ).isSupported) {
            return
        }
        // Cancelling before building the new sequence keeps two sequences from driving the same
        // views when the status is toggled quickly.
        animController?.cancel()
        // If either view is absent the method returns without starting anything, and
        // animController keeps the cancelled sequence.
        val fakeBtn = findViewById<AppCompatImageView?>(R.id.iv_fake_btn) ?: return
        val btn = findViewById<AppCompatImageView?>(R.id.iv_real_btn) ?: return
        // play leads to the pause icon and false to the start icon; the two branches differ only
        // in icon and rotation direction.
        animController = if (play) {
            manyAnimator {
                pre {
                    fakeBtn.visibility = View.VISIBLE
                    fakeBtn.setImageResource(R.drawable.icon_playback_pause)
                }
                group {
                    // Fade-in lasts 60 ms while rotation lasts 180 ms, so the fake view is fully
                    // opaque after a third of its turn.
                    anim {
                        targets = listOf(fakeBtn)
                        alpha(floatArrayOf(0f, 1f))
                        this.interpolator = this@NpyAnimPlayButton.interpolator
                        duration = 60
                    }
                    anim {
                        targets = listOf(fakeBtn)
                        rotation(floatArrayOf(90f, 0f))
                        this.interpolator = this@NpyAnimPlayButton.interpolator
                        duration = 180
                    }
                    anim {
                        targets = listOf(btn)
                        alpha(floatArrayOf(1f, 0f))
                        this.interpolator = this@NpyAnimPlayButton.interpolator
                        duration = 60
                    }
                    // The real view turns from 0 to -90 while the fake view turns from 90 to 0, so
                    // both rotate the same way and the incoming icon follows the outgoing one.
                    anim {
                        targets = listOf(btn)
                        rotation(floatArrayOf(0f, -90f))
                        this.interpolator = this@NpyAnimPlayButton.interpolator
                        duration = 180
                    }
                }
                // The real view takes the new icon and resetViews undoes the rotation and alpha
                // left by the animations, ending with the real view upright, opaque and visible
                // and the fake view hidden.
                post {
                    btn.setImageResource(R.drawable.icon_playback_pause)
                    resetViews()
                }
            }
        } else {
            manyAnimator {
                pre {
                    fakeBtn.visibility = View.VISIBLE
                    fakeBtn.setImageResource(R.drawable.icon_playback_start)
                }
                group {
                    anim {
                        targets = listOf(fakeBtn)
                        alpha(floatArrayOf(0f, 1f))
                        this.interpolator = this@NpyAnimPlayButton.interpolator
                        duration = 60
                    }
                    anim {
                        targets = listOf(fakeBtn)
                        // Mirrors the play branch in the other direction: the fake view turns from
                        // -90 to 0 and the real view from 0 to 90.
                        rotation(floatArrayOf(-90f, 0f))
                        this.interpolator = this@NpyAnimPlayButton.interpolator
                        duration = 180
                    }
                    anim {
                        targets = listOf(btn)
                        alpha(floatArrayOf(1f, 0f))
                        this.interpolator = this@NpyAnimPlayButton.interpolator
                        duration = 60
                    }
                    anim {
                        targets = listOf(btn)
                        rotation(floatArrayOf(0f, 90f))
                        this.interpolator = this@NpyAnimPlayButton.interpolator
                        duration = 180
                    }
                }
                post {
                    btn.setImageResource(R.drawable.icon_playback_start)
                    resetViews()
                }
            }
        }
        // Starting only after the assignment means a later call's cancel at the top reaches this
        // sequence.
        animController?.start()
    }

    /**
     * Sets the end state directly without touching animController: the real view shows the icon
     * for play and the fake view is hidden.
     */
    private fun setPlayStatusWithoutAnim(play: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>((if (play) 1 else 0).toByte()), this, quickRedirect, false, 16183).isSupported) {
            return
        }
        findViewById<AppCompatImageView?>(R.id.iv_real_btn)?.setImageResource(
            if (play) R.drawable.icon_playback_pause else R.drawable.icon_playback_start
        )
        findViewById<AppCompatImageView?>(R.id.iv_real_btn)?.isVisible = true
        findViewById<AppCompatImageView?>(R.id.iv_fake_btn)?.isVisible = false
    }

    /**
     * Leaves both views at rotation 0 and alpha 1 with only the real view visible, the same state
     * setPlayStatusWithoutAnim ends in.
     */
    private fun resetViews() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 16184).isSupported) {
            return
        }
        findViewById<AppCompatImageView?>(R.id.iv_real_btn)?.rotation = 0f
        findViewById<AppCompatImageView?>(R.id.iv_fake_btn)?.rotation = 0f
        findViewById<AppCompatImageView?>(R.id.iv_real_btn)?.alpha = 1f
        findViewById<AppCompatImageView?>(R.id.iv_fake_btn)?.alpha = 1f
        findViewById<AppCompatImageView>(R.id.iv_fake_btn).isVisible = false
        findViewById<AppCompatImageView>(R.id.iv_real_btn).isVisible = true
    }

    /**
     * Shared by all instances; every PatchProxy.proxy guard in the class reads this one field, and
     * nothing in the class assigns it.
     */
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
