/*
 * Full-screen guide overlay that inflates its layout into itself, lines two Space anchors up with
 * two host views, and then runs a sequence driven by taps. show() stores the callback, positions
 * the anchors, starts sound 12, fades the overlay in with the handwriting Lottie and installs the
 * click listener. The first tap plays sound 13 and swaps the handwriting animation for the
 * keyboard hint. The second tap releases the sound and fades the overlay out, then hides it, runs
 * the callback and records the guide as shown in GuideTracker.
 */
package com.dalridex.live.calculate.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import com.airbnb.lottie.LottieAnimationView
import com.dalridex.live.calculate.R
import com.dalridex.live.calculate.data.GuideTracker
import com.dalridex.live.sound.SoundManager
import com.dallaren.android.ui.animation.AnimatorListenerDefaults
import com.dallaren.android.ui.dimen.setGone
import com.dallaren.android.ui.dimen.setVisible

/**
 * 手写答题引导浮层。
 *
 * 状态流转：
 *   1. show() → 贴 anchor、展示手写动画
 *   2. 点击 → 切换到数字键盘引导
 *   3. 再点击 → 淡出 → 回调完成
 */
class HandWriteGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /** 完成回调 */
    private var completionCallback: (() -> Unit)? = null

    /**
     * 当前步骤：
     * 1 - 展示手写动画引导
     * 2 - 展示数字键盘引导
     */
    private var step = 1

    /**
     * Each overlay creates its own instance. It is released when the third step starts, so no
     * guide sound plays after that, or when the overlay is detached before then.
     */
    private val guideHelper = SoundManager()

    /**
     * Inflating with this as root adds the layout's children directly to this ConstraintLayout,
     * which the findViewById and ConstraintSet calls below rely on.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.calculate_layout_answer_new_guide, this)
        background = ColorDrawable(
            context.getColor(R.color.calculate_answer_new_guide_bg_color)
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Step 3 has already released the sound, so this release covers only an overlay that is
        // removed before the second tap.
        if (step < 3) {
            guideHelper.release()
        }
    }

    /**
     * 启动引导，贴到 anchor 位置，播放手写动画，并记录完成回调。
     */
    fun show(anchorWrite: View, anchorKeyboard: View, completionCallback: (() -> Unit)?) {
        this.completionCallback = completionCallback

        // Each helper clones the constraints currently applied, so the second call keeps the first
        // one's changes; the two touch different anchors, so their order does not matter.
        constrainHandWriteAnchor(anchorWrite)
        constrainKeyboardAnchor(anchorKeyboard)

        guideHelper.play(12)

        playHandWriteAnimation()
        // The listener exists only after show(), so taps before that do nothing; each later tap
        // calls advanceStep once.
        setOnClickListener {
            advanceStep()
        }
    }

    /**
     * 全局点击回调，用于推进状态流。
     */
    private fun advanceStep() {
        // Step is raised before the switch, so the first tap gives 2 and the second gives 3; a tap
        // during the final fade raises it to 4, which matches no branch and does nothing.
        step++
        when (step) {
            2 -> {
                guideHelper.play(13)
                // Both fades last 300 ms and run together, so the handwriting animation vanishes
                // while the keyboard hint appears; the overlay itself stays opaque.
                fadeOutHandWrite()
                showKeyboardHint()
            }

            3 -> {
                guideHelper.release()
                fadeOutAndFinish()
            }
        }
    }

    /**
     * 展示手写提示：浮层淡入，延迟后启动手写动画
     */
    private fun playHandWriteAnimation() {
        val lottie = findViewById<LottieAnimationView>(R.id.lottieHandWrite)
        lottie.setVisible()

        // 淡入动画
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300
            addUpdateListener { animator ->
                this@HandWriteGuideView.alpha = animator.animatedValue as Float
            }
            start()
        }

        // 延迟后触发手写动画
        lottie.postDelayed({
            lottie.playAnimation()
        }, 800)
    }

    private fun fadeOutHandWrite() {
        // Only the handwriting Lottie fades, and it is looked up again on every frame.
        ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 300
            addUpdateListener { animator ->
                findViewById<LottieAnimationView>(R.id.lottieHandWrite).alpha =
                    animator.animatedValue as Float
            }
            start()
        }
    }

    /**
     * 淡出并结束整体引导流程。
     */
    private fun fadeOutAndFinish() {
        ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 200
            addUpdateListener {
                this@HandWriteGuideView.alpha = it.animatedValue as Float
            }
            addListener(object : AnimatorListenerDefaults {
                // This runs only after the 200 ms fade completes: the overlay is hidden first,
                // then the callback runs, and then the guide is recorded as shown.
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    setGone()
                    completionCallback?.invoke()
                    GuideTracker.setGuideShown(true)
                }
            })
            start()
        }
    }

    /**
     * 展示键盘提示：淡入后延迟触发键盘动画。
     */
    private fun showKeyboardHint() {
        // Making the group visible changes only the visibility of the views it references, so
        // alpha is set on the keyboard Lottie and its text one by one.
        val group = findViewById<Group>(R.id.groupKeyboard)
        group.setVisible()

        // 键盘提示渐现
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300
            addUpdateListener {
                findViewById<LottieAnimationView>(R.id.lottieKeyboard).alpha =
                    it.animatedValue as Float
                findViewById<TextView>(R.id.txtKeyboard).alpha =
                    it.animatedValue as Float
            }
            start()
        }

        // 350 ms is just after the 300 ms fade-in ends.
        group.postDelayed({
            findViewById<LottieAnimationView>(R.id.lottieKeyboard).playAnimation()
        }, 350)
    }

    // ----------------------------
    // 位置对齐辅助方法
    // ----------------------------

    /**
     * 让 Space 对齐手写按钮区域，保证位置一致
     */
    private fun constrainHandWriteAnchor(view: View) {
        val set = ConstraintSet().apply { clone(this@HandWriteGuideView) }
        val handWriteTarget = Rect()
        // getGlobalVisibleRect gives window coordinates of the anchor's visible part; these are
        // used as margins from this overlay's start and top, so they line up only when the overlay
        // begins at the window origin.
        view.getGlobalVisibleRect(handWriteTarget)
        val anchorHandWrite = findViewById<Space>(R.id.anchorHandWrite)
        // Only the horizontal position and width are set here, and vertical placement comes from
        // the layout; the width is the anchor's full width, while the left edge comes from its
        // visible rect.
        set.connect(anchorHandWrite.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, handWriteTarget.left)
        set.constrainWidth(anchorHandWrite.id, view.width)
        set.applyTo(this)
    }

    /**
     * 让 Space 对齐切回键盘区域，保证位置一致
     */
    private fun constrainKeyboardAnchor(view: View) {
        val set = ConstraintSet().apply { clone(this@HandWriteGuideView) }
        val keyboardTarget = Rect()
        view.getGlobalVisibleRect(keyboardTarget)

        val anchorKeyboard = findViewById<Space>(R.id.anchorKeyboard)
        set.connect(anchorKeyboard.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, keyboardTarget.left)
        set.connect(anchorKeyboard.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, keyboardTarget.top)
        // Width and height come from the visible rect, so the Space covers only the on-screen part
        // of the keyboard anchor.
        set.constrainWidth(anchorKeyboard.id, keyboardTarget.width())
        set.constrainHeight(anchorKeyboard.id, keyboardTarget.height())
        set.applyTo(this)
    }
}
