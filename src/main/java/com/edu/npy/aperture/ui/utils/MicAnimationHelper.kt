/*
 * Switches a microphone ImageView among three drawables (layered style, detect error, muted) and
 * records the chosen drawable id as the view's tag, so a request for the icon already shown is
 * skipped. When a visible icon changes, it shrinks the icon, swaps the drawable at the smallest
 * size, then springs it back. updateMicViewWithTip adds a tip TextView that a tap on the error
 * icon toggles, and mirrors the tip's visibility in a file-level flag. updateMicView runs the same
 * selection and animation without the tip, clickable or touch-area handling, and updateMicIcon
 * forwards to it.
 */
package com.edu.npy.aperture.ui.utils

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.view.TouchDelegate
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce

import com.edu.npy.aperture.ui.R

/**
 * Used only by setMicLevel; the icon shrink uses its own 168 ms duration.
 */
private const val ANIMATION_DURATION_MS = 280

/**
 * One flag for the whole process, not per view, so every tip shown through these functions shares
 * it; click listeners and updateMicViewWithTip both write it.
 */
private var isPannelVisible = false

fun isPannelVisible() = isPannelVisible

fun setPannelVisible(visible: Boolean) {
    isPannelVisible = visible
}

/**
 * useLayerStyle wins over state; only state == false picks the error icon, so null or true picks
 * the muted icon, e.g. useLayerStyle=false, state=null gives icon_mic_mute_white.
 */
fun updateMicViewWithTip(
    textView: TextView,
    imageView: ImageView,
    useLayerStyle: Boolean,
    context: Context?,
    animate: Boolean = true,
    state: Boolean? = true
) {
    // Runs on every call and needs the icon's parent to be a View; the cast throws if the parent
    // is null or of another type.
    expandTouchArea(imageView)
    // Clickable is cleared on each call so only the error branches re-enable taps; a listener set
    // earlier stays attached, so this flag is what stops taps from toggling the tip while another
    // icon shows.
    if (imageView.isClickable) {
        imageView.isClickable = false
        if (textView.visibility == View.VISIBLE) {
            textView.visibility = View.GONE
            isPannelVisible = false
        }
    }
    // Without animation the drawable and tag change at once; the tag must still be written because
    // the skip check below reads it on later calls.
    if (!animate) {
        if (useLayerStyle) {
            imageView.setTag(R.drawable.layer_mic_style_1)
            imageView.setImageDrawable(context?.getDrawable(R.drawable.layer_mic_style_1))
        } else if (state == false) {
            imageView.setTag(R.drawable.icon_mic_detect_err)
            imageView.setImageDrawable(context?.getDrawable(R.drawable.icon_mic_detect_err))
            if (!imageView.isClickable) {
                imageView.isClickable = true
            }
            // Keeps the first listener, which captured the textView of that call; a later call
            // with a different textView still toggles the first one.
            if (!imageView.hasOnClickListeners()) {
                // Toggles the tip and the shared flag together so isPannelVisible() matches what
                // the tip shows.
                imageView.setOnClickListener {
                    if (isPannelVisible()) {
                        textView.visibility = View.GONE
                        setPannelVisible(false)
                    } else {
                        textView.visibility = View.VISIBLE
                        setPannelVisible(true)
                    }
                }
            }
        } else {
            imageView.setTag(R.drawable.icon_mic_mute_white)
            imageView.setImageDrawable(context?.getDrawable(R.drawable.icon_mic_mute_white))
        }
        return
    }
    // A view that is INVISIBLE or GONE gets the drawable directly, with no animation.
    if (imageView.visibility != View.VISIBLE) {
        if (useLayerStyle) {
            imageView.setTag(R.drawable.layer_mic_style_1)
            imageView.setImageDrawable(context?.getDrawable(R.drawable.layer_mic_style_1))
        } else if (state == false) {
            imageView.setTag(R.drawable.icon_mic_detect_err)
            imageView.setImageDrawable(context?.getDrawable(R.drawable.icon_mic_detect_err))
            if (!imageView.isClickable) {
                imageView.isClickable = true
            }
            if (!imageView.hasOnClickListeners()) {
                imageView.setOnClickListener {
                    if (isPannelVisible()) {
                        textView.visibility = View.GONE
                        setPannelVisible(false)
                    } else {
                        textView.visibility = View.VISIBLE
                        setPannelVisible(true)
                    }
                }
            }
        } else {
            imageView.setTag(R.drawable.icon_mic_mute_white)
            imageView.setImageDrawable(context?.getDrawable(R.drawable.icon_mic_mute_white))
        }
        return
    }
    // 图标已是目标样式时不再播放动画
    val tag = imageView.tag
    if (useLayerStyle) {
        if (tag is Int && R.drawable.layer_mic_style_1 == tag) {
            return
        }
    } else if (state == false) {
        if (tag is Int && R.drawable.icon_mic_detect_err == tag) {
            // The early return still restores clickable, because the start of this call cleared
            // it; otherwise an unchanged error icon would stop toggling the tip.
            if (!imageView.isClickable) {
                imageView.isClickable = true
            }
            return
        }
    } else {
        if (tag is Int && R.drawable.icon_mic_mute_white == tag) {
            return
        }
    }
    // Both axes shrink from 1.0 to 0.4 together over 168 ms; the drawable is swapped only when
    // this set ends.
    val scale1 = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0F, 0.4F)
    val scale2 = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0F, 0.4F)
    val set = AnimatorSet().apply {
        play(scale1).with(scale2)
        interpolator = EaseInOutInterpolator()
        duration = 168
    }
    set.addListener(
        object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // do nothing
            }

            // Android calls onAnimationEnd after a cancel too, so a cancelled shrink still swaps
            // the drawable and starts the spring.
            override fun onAnimationEnd(animation: Animator) {
                if (useLayerStyle) {
                    imageView.setTag(R.drawable.layer_mic_style_1)
                    imageView.setImageDrawable(context?.getDrawable(R.drawable.layer_mic_style_1))
                } else if (state == false) {
                    imageView.setTag(R.drawable.icon_mic_detect_err)
                    imageView.setImageDrawable(context?.getDrawable(R.drawable.icon_mic_detect_err))
                    if (!imageView.isClickable) {
                        imageView.isClickable = true
                    }
                    if (!imageView.hasOnClickListeners()) {
                        imageView.setOnClickListener {
                            if (isPannelVisible()) {
                                textView.visibility = View.GONE
                                setPannelVisible(false)
                            } else {
                                textView.visibility = View.VISIBLE
                                setPannelVisible(true)
                            }
                        }
                    }
                } else {
                    imageView.setTag(R.drawable.icon_mic_mute_white)
                    imageView.setImageDrawable(context?.getDrawable(R.drawable.icon_mic_mute_white))
                }
                // Low-bouncy spring with stiffness 300 resting at 1; it replaces the spring built
                // by the SpringAnimation constructor, and both rest at 1.
                val spring = SpringForce().apply {
                    dampingRatio = SpringForce.DAMPING_RATIO_LOW_BOUNCY
                    stiffness = 300F
                    finalPosition = 1F
                }
                // Starts at 0.65, not the 0.4 the shrink ended at, so the icon jumps from 0.4 to
                // 0.65 and then springs to 1; values stay within 0.4 to 1.2 during the overshoot.
                val sx = SpringAnimation(imageView, SpringAnimation.SCALE_X, 1F)
                    .setStartVelocity(0F)
                    .setMinValue(.4F)
                    .setStartValue(.65F)
                    .setMaxValue(1.2F)
                    .setSpring(spring)
                    .setMinimumVisibleChange(DynamicAnimation.MIN_VISIBLE_CHANGE_SCALE)
                val sy = SpringAnimation(imageView, SpringAnimation.SCALE_Y, 1F)
                    .setStartVelocity(0F)
                    .setMinValue(.4F)
                    .setStartValue(.65F)
                    .setMaxValue(1.2F)
                    .setSpring(spring)
                    .setMinimumVisibleChange(DynamicAnimation.MIN_VISIBLE_CHANGE_SCALE)
                // Both axes share one spring and start together, so X and Y scale stay in step.
                sx.start()
                sy.start()
            }

            override fun onAnimationCancel(animation: Animator) {
                // do nothing
            }

            override fun onAnimationRepeat(animation: Animator) {
                // do nothing
            }
        }
    )
    set.start()
}

/**
 * Same target rule as updateMicViewWithTip: useLayerStyle first, then state == false for the error
 * icon, else muted; e.g. a visible icon tagged icon_mic_mute_white with state=true returns at once
 * with no animation.
 */
fun updateMicView(
    imageView: ImageView,
    useLayerStyle: Boolean,
    context: Context?,
    animate: Boolean = true,
    state: Boolean? = true
) {
    if (!animate) {
        if (useLayerStyle) {
            imageView.setTag(R.drawable.layer_mic_style_1)
            imageView.setImageDrawable(context?.getDrawable(R.drawable.layer_mic_style_1))
        } else if (state == false) {
            imageView.setTag(R.drawable.icon_mic_detect_err)
            imageView.setImageDrawable(context?.getDrawable(R.drawable.icon_mic_detect_err))
        } else {
            imageView.setTag(R.drawable.icon_mic_mute_white)
            imageView.setImageDrawable(context?.getDrawable(R.drawable.icon_mic_mute_white))
        }
        return
    }
    // A view that is not VISIBLE takes the drawable directly; the tag is still set so the skip
    // check works once it is shown.
    if (imageView.visibility != View.VISIBLE) {
        if (useLayerStyle) {
            imageView.setTag(R.drawable.layer_mic_style_1)
            imageView.setImageDrawable(context?.getDrawable(R.drawable.layer_mic_style_1))
        } else if (state == false) {
            imageView.setTag(R.drawable.icon_mic_detect_err)
            imageView.setImageDrawable(context?.getDrawable(R.drawable.icon_mic_detect_err))
        } else {
            imageView.setTag(R.drawable.icon_mic_mute_white)
            imageView.setImageDrawable(context?.getDrawable(R.drawable.icon_mic_mute_white))
        }
        return
    }
    // 图标已是目标样式时不再播放动画
    val tag = imageView.tag
    if (useLayerStyle) {
        if (tag is Int && R.drawable.layer_mic_style_1 == tag) {
            return
        }
    } else if (state == false) {
        if (tag is Int && R.drawable.icon_mic_detect_err == tag) {
            return
        }
    } else {
        if (tag is Int && R.drawable.icon_mic_mute_white == tag) {
            return
        }
    }
    val scale1 = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0F, 0.4F)
    val scale2 = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0F, 0.4F)
    val set = AnimatorSet().apply {
        play(scale1).with(scale2)
        interpolator = EaseInOutInterpolator()
        duration = 168
    }
    set.addListener(
        object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // do nothing
            }

            // The drawable and tag are set before the spring starts, so the new icon grows from
            // 0.65 back to full size.
            override fun onAnimationEnd(animation: Animator) {
                if (useLayerStyle) {
                    imageView.setTag(R.drawable.layer_mic_style_1)
                    imageView.setImageDrawable(context?.getDrawable(R.drawable.layer_mic_style_1))
                } else if (state == false) {
                    imageView.setTag(R.drawable.icon_mic_detect_err)
                    imageView.setImageDrawable(context?.getDrawable(R.drawable.icon_mic_detect_err))
                } else {
                    imageView.setTag(R.drawable.icon_mic_mute_white)
                    imageView.setImageDrawable(context?.getDrawable(R.drawable.icon_mic_mute_white))
                }
                val spring = SpringForce().apply {
                    dampingRatio = SpringForce.DAMPING_RATIO_LOW_BOUNCY
                    stiffness = 300F
                    finalPosition = 1F
                }
                val sx = SpringAnimation(imageView, SpringAnimation.SCALE_X, 1F)
                    .setStartVelocity(0F)
                    .setMinValue(.4F)
                    .setStartValue(.65F)
                    .setMaxValue(1.2F)
                    .setSpring(spring)
                    .setMinimumVisibleChange(DynamicAnimation.MIN_VISIBLE_CHANGE_SCALE)
                val sy = SpringAnimation(imageView, SpringAnimation.SCALE_Y, 1F)
                    .setStartVelocity(0F)
                    .setMinValue(.4F)
                    .setStartValue(.65F)
                    .setMaxValue(1.2F)
                    .setSpring(spring)
                    .setMinimumVisibleChange(DynamicAnimation.MIN_VISIBLE_CHANGE_SCALE)
                sx.start()
                sy.start()
            }

            override fun onAnimationCancel(animation: Animator) {
                // do nothing
            }

            override fun onAnimationRepeat(animation: Animator) {
                // do nothing
            }
        }
    )
    set.start()
}

/**
 * The level is scaled by 100 before the drawable sees it, e.g. level 3 becomes image level 300.
 */
fun setMicLevel(imageView: ImageView, level: Int, animate: Boolean) {
    val imageLevel = level * 100
    // setAutoCancel needs API 18 (JELLY_BEAN_MR2); with it, a new level animator on this view
    // cancels the running one, so rapid updates do not fight. Older devices set the level at once.
    if (animate && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
        val objectAnimator = ObjectAnimator.ofInt(imageView, "ImageLevel", imageLevel).apply {
            setAutoCancel(true)
            duration = ANIMATION_DURATION_MS.toLong()
            interpolator = DecelerateInterpolator()
        }
        objectAnimator.start()
    } else {
        imageView.setImageLevel(imageLevel)
    }
}

/**
 * Posted so the hit rect is read after the parent has laid out the icon; it grows by 20 px on each
 * side, e.g. (left 100, top 50, right 148, bottom 98) becomes (80, 30, 168, 118). The parent holds
 * one TouchDelegate, so this replaces any earlier one on it.
 */
private fun expandTouchArea(view: View) {
    val parentView = view.parent as View
    parentView.post {
        val rect = Rect()
        // 获取图标在父布局中的点击区域
        view.getHitRect(rect)
        // 顶部增加20像素
        rect.top -= 20
        // 底部增加20像素
        rect.bottom += 20
        // 左侧增加20像素
        rect.left -= 20
        // 右侧增加20像素
        rect.right += 20
        // 给父级view设置触摸代理
        parentView.touchDelegate = TouchDelegate(rect, view)
    }
}

/**
 * The min bound is checked first, so when min > max the result is min, e.g. clamp(5, 10, 3)
 * returns 10.
 */
fun clamp(value: Int, min: Int, max: Int): Int {
    return when {
        value < min -> min
        value > max -> max
        else -> value
    }
}

/**
 * Sets the mic icon without a tip: the layered icon while the mic is on, the detect-error icon
 * when the user has no mic permission, the muted icon otherwise.
 */
fun updateMicIcon(imageView: ImageView, enable: Boolean, context: Context?, hasAuth: Boolean? = true) {
    // enable maps to useLayerStyle and hasAuth to state, with animation on by default; a hasAuth
    // of null gives the muted icon, as true does.
    updateMicView(imageView, enable, context, state = hasAuth)
}
