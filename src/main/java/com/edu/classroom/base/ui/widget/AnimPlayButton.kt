/*
 * Animates a swap between a play icon and a pause icon by laying a second image view (iv_fake_btn)
 * over the real one (iv_real_btn). The fake view shows the new icon, fades in and turns upright
 * while the real view fades out and turns away. When the animation finishes, the real view takes
 * the new icon and both views are put back in their resting state. setPlayStatusWithAnim cancels
 * the previous controller before it builds a new one, so only the latest transition drives the two
 * views. setPlayStatusWithoutAnim jumps straight to the final state.
 */
package com.edu.classroom.base.ui.widget

import android.animation.TimeInterpolator
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.edu.classroom.base.ui.R
import com.edu.classroom.base.ui.utils.ManyAnimator
import com.edu.classroom.base.ui.utils.manyAnimator
import kotlin.math.PI
import kotlin.math.sin

class AnimPlayButton protected constructor() : FrameLayout(null) {

    // easeOutSine
    private val interpolator: TimeInterpolator = TimeInterpolator { input ->
        sin((PI / 2 * input)).toFloat()
    }

    /**
     * Controller of the most recent transition, kept so the next call can cancel it before
     * starting another one.
     */
    private var playController: ManyAnimator.Controller? = null

    private fun setPlayStatusWithAnim(play: Boolean) {
        // Cancel first, so a quick second toggle does not leave two animations writing alpha and
        // rotation on the same views.
        playController?.cancel()
        // If either child view is missing, the method returns without starting anything, and
        // playController still holds the cancelled controller.
        val imgFake = findViewById<AppCompatImageView>(R.id.iv_fake_btn) ?: return
        val imgReal = findViewById<AppCompatImageView>(R.id.iv_real_btn) ?: return
        // For play, the fake view shows the pause icon and turns from 90 to 0 while the real view
        // turns from 0 to -90. For pause, the angles are mirrored (-90 to 0, and 0 to 90), so the
        // icon turns the other way.
        playController = if (play) {
            manyAnimator {
                // 从暂停到播放
                showFirstFrame {
                    imgFake.visibility = View.VISIBLE
                    imgFake.setImageResource(R.drawable.icon_pause)
                }

                hideImmediately {
                    // 渐显
                    anim {
                        targets = listOf(imgFake)
                        alpha(0f, 1f)
                        interpolator = this@AnimPlayButton.interpolator
                        // The 60 ms fade is a third of the 180 ms rotation, so the incoming icon
                        // is fully opaque early in its turn.
                        duration = 60
                    }

                    // 旋转
                    anim {
                        targets = listOf(imgFake)
                        rotation(90f, 0f)
                        interpolator = this@AnimPlayButton.interpolator
                        duration = 180
                    }

                    // 渐隐
                    anim {
                        targets = listOf(imgReal)
                        alpha(1f, 0f)
                        interpolator = this@AnimPlayButton.interpolator
                        duration = 60
                    }
                    // 旋转
                    anim {
                        targets = listOf(imgReal)
                        rotation(0f, -90f)
                        interpolator = this@AnimPlayButton.interpolator
                        duration = 180
                    }
                }

                // The real view takes the new icon only here. resetViews then hides the fake view,
                // so only the real view shows the final icon.
                endWithoutReverse {
                    imgReal.setImageResource(R.drawable.icon_pause)
                    resetViews()
                }
            }
        } else {
            manyAnimator {
                // 从播放到暂停
                showFirstFrame {
                    imgFake.visibility = View.VISIBLE
                    imgFake.setImageResource(R.drawable.icon_play)
                }

                hideImmediately {
                    // 渐显
                    anim {
                        targets = listOf(imgFake)
                        alpha(0f, 1f)
                        interpolator = this@AnimPlayButton.interpolator
                        duration = 60
                    }

                    // 旋转
                    anim {
                        targets = listOf(imgFake)
                        rotation(-90f, 0f)
                        interpolator = this@AnimPlayButton.interpolator
                        duration = 180
                    }

                    // 渐隐
                    anim {
                        targets = listOf(imgReal)
                        alpha(1f, 0f)
                        interpolator = this@AnimPlayButton.interpolator
                        duration = 60
                    }
                    // 旋转
                    anim {
                        targets = listOf(imgReal)
                        rotation(0f, 90f)
                        interpolator = this@AnimPlayButton.interpolator
                        duration = 180
                    }
                }

                endWithoutReverse {
                    imgReal.setImageResource(R.drawable.icon_play)
                    resetViews()
                }
            }
        }
        // Started only after assignment, so a later call can always reach this controller to
        // cancel it.
        playController?.start()
    }

    /**
     * Sets the icon for the given state directly, with the real view visible and the fake view
     * gone.
     */
    private fun setPlayStatusWithoutAnim(play: Boolean) {
        this.findViewById<AppCompatImageView>(R.id.iv_real_btn)?.setImageResource(if (play) R.drawable.icon_pause else R.drawable.icon_play)
        findViewById<AppCompatImageView>(R.id.iv_real_btn)?.visibility = View.VISIBLE
        findViewById<AppCompatImageView>(R.id.iv_fake_btn)?.visibility = View.GONE
    }

    /**
     * Restores rotation 0 and alpha 1 on both views, which is the starting point both transition
     * directions assume.
     */
    private fun resetViews() {
        findViewById<AppCompatImageView>(R.id.iv_real_btn)?.rotation = 0f
        findViewById<AppCompatImageView>(R.id.iv_fake_btn)?.rotation = 0f
        findViewById<AppCompatImageView>(R.id.iv_real_btn)?.alpha = 1f
        findViewById<AppCompatImageView>(R.id.iv_fake_btn)?.alpha = 1f
        findViewById<AppCompatImageView>(R.id.iv_fake_btn).visibility = View.GONE
        findViewById<AppCompatImageView>(R.id.iv_real_btn).visibility = View.VISIBLE
    }
}
