/*
 * Runs the enter and exit animations of a full-screen dialog: a backdrop view fades between alpha
 * 0 and 0.5, while a registered content view fades and slides vertically. setAnimationView must be
 * called before show for any animation to run; without it, show and dismiss take effect at once.
 * show, hide and dismiss share the hidden flag, so a show that follows hide skips the entrance
 * animation. Each dismiss path ends in the superclass dismiss, called either directly or from the
 * exit animation's listener. A running AnimatorSet is cancelled whenever a new one starts.
 */
package com.dallaren.android.ui.widget.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.ui.R
import com.dallaren.android.ui.ScreenUtils2
import com.dallaren.android.ui.animation.ElasticInterpolator
import com.dallaren.android.ui.dimen.setPaddingBottom

/**
 * 带动画效果的对话框基类
 * - 外部背景淡入淡出（alpha 0 -> 0.5）
 * - 内容区从底部送入（带回弹效果）
 */
open class AnimatedDialog : FullScreenDialog {

    /**
     * Found in onCreate by R.id.outsideBgView. If it stays null, there is no backdrop fade and no
     * outside-click handling.
     */
    private var outsideView: View? = null
    private var animationView: View? = null
    /**
     * Holds the set that is playing so that the next playAnimation can cancel it before starting
     * its own.
     */
    private var currentAnimator: AnimatorSet? = null

    // 内容区的位移距离（250dp）
    private val translationDistance: Float

    /**
     * Becomes true only through setAnimationView, so animationView is non-null whenever this flag
     * is set.
     */
    private var animationEnabled = false
    /**
     * Set by hide and read by showAnimated. Because show clears it only after showAnimated
     * returns, the first show after a hide is not animated.
     */
    private var hidden = false  // 是否隐藏状态

    /**
     * Both cancel modes start off here. Owners such as DialogBuilder switch them on afterwards if
     * needed. The 250dp distance is converted once, so at a density of 3 it is 750px.
     */
    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        translationDistance = ScreenUtils2.dpToPxForContext(context, 250f)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    fun setAnimationView(view: View) {
        this.animationView = view
        this.animationEnabled = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 设置窗口为全屏
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

        // 外部蒙层背景
        outsideView = findViewById(R.id.outsideBgView)

        // An outside tap dismisses only when the cancel-on-outside setting is true. The dismiss is
        // animated if a content view has been registered and immediate otherwise.
        outsideView?.setOnClickListener {
            if (isCanceledOnTouchOutside()) {
                if (animationEnabled) {
                    dismissAnimated()
                } else {
                    dismissWithOption(true)
                }
            }
        }

        // Every dialog shares the same stateless listener object for bottom insets.
        window?.decorView?.setOnApplyWindowInsetsListener(BottomInsetListener)
    }

    override fun show() {
        showAnimated()
        hidden = false
    }

    /**
     * 隐藏对话框（不触发onDismiss，支持重新显示）
     */
    override fun hide() {
        hidden = true
        super.hide()
    }

    /**
     * With true, the overridden dismiss and its animation are bypassed and
     * FullScreenDialog.dismiss runs directly. With false, the call goes through the animated path.
     */
    fun dismissWithOption(immediately: Boolean) {
        if (immediately) {
            super.dismiss()
        } else {
            dismiss()
        }
    }

    /**
     * Any external dismiss call, including the one from CommonDialogFragment, takes the animated
     * route.
     */
    override fun dismiss() {
        dismissAnimated()
    }

    /**
     * 显示对话框（带动画）
     */
    private fun showAnimated() {
        super.show()

        if (animationEnabled && !hidden) {
            // 未经隐藏的显示才执行动画
            playAnimation(true)
        } else {
            // 重新显示或不启用动画，直接回调显示结束
            onShowAnimationEnd()
        }
    }

    /**
     * dismiss（带动画）
     */
    private fun dismissAnimated() {
        // Cleared so that a show after a full dismiss plays the entrance animation again.
        hidden = false
        if (animationEnabled) {
            playAnimation(false)
        } else {
            super.dismiss()
        }
    }

    /**
     * 执行动画
     * @param isShow true 显示，false 隐藏
     */
    private fun playAnimation(isShow: Boolean) {
        // One routine builds both directions. All child animators are collected and then played
        // together in a single set.
        val animatorList = ArrayList<Animator>()

        // 外部背景 alpha：0 -> 0.5（显示），0.5 -> 0（隐藏）
        outsideView?.let { view ->
            val fromAlpha = if (isShow) 0f else 0.5f
            val toAlpha = if (isShow) 0.5f else 0f
            val animator = ObjectAnimator.ofFloat(
                view,
                View.ALPHA,
                fromAlpha,
                toAlpha
            )
            animator.interpolator = LinearInterpolator()
            // The backdrop runs linearly for 120ms in both directions.
            animator.duration = 120L
            animatorList.add(animator)
        }

        // 内容区：alpha + translationY
        animationView?.let { view ->
            // alpha 透明度变化
            val alphaFrom = if (isShow) 0f else 1f
            val alphaTo = if (isShow) 1f else 0f
            val alphaAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, alphaFrom, alphaTo)
            alphaAnimator.interpolator = LinearInterpolator()
            alphaAnimator.duration = 120L
            // The exit listener sits on the 120ms alpha animator, so the window is dismissed at
            // about 120ms while the 700ms slide is still running.
            if (!isShow) {
                // 隐藏时，在 alpha 动画结束后调用父类完全 dismiss
                alphaAnimator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        super@AnimatedDialog.dismiss()
                    }

                    // Cancellation also finishes the dismiss. This includes a cancel caused by a
                    // later playAnimation call, such as show during an exit.
                    override fun onAnimationCancel(animation: Animator) {
                        super@AnimatedDialog.dismiss()
                    }

                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }
            animatorList.add(alphaAnimator)

            // translationY 位移变化（带回弹效果）
            val translationFrom = if (isShow) translationDistance else 0f
            // When hiding, the content slides from 0 down by translationDistance. When showing, it
            // rises back from that offset.
            val translationTo = if (isShow) 0f else translationDistance
            val translationAnimator =
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, translationFrom, translationTo)
            // The elastic interpolator only shapes the 700ms slide. The alpha animators stay
            // linear.
            translationAnimator.interpolator = ElasticInterpolator(0.92f)
            translationAnimator.duration = 700L
            animatorList.add(translationAnimator)
        }

        // 取消之前的动画
        currentAnimator?.cancel()

        // 播放新动画
        currentAnimator = AnimatorSet().apply {
            // The previous set was cancelled just above. Because every animator starts from fixed
            // values, an interrupted animation jumps to its start value instead of continuing from
            // its current position. Played together, the set lasts 700ms when a content view
            // exists and 120ms when only the backdrop animates.
            playTogether(animatorList)
            // Animator.cancel also delivers onAnimationEnd, so onShowAnimationEnd still runs when
            // a dismiss cuts an entrance short.
            if (isShow) {
                // 显示动画完成后回调
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        onShowAnimationEnd()
                    }
                })
            }
            start()
        }
    }

    /**
     * 在显示动画结束后调用
     * 子类可重写此方法来执行额外的显示逻辑
     */
    protected open fun onShowAnimationEnd() {
        // This is also called directly when the show is not animated, so overrides run on every
        // show path.
        LogDelegator.d("CommonDialog", "onShowAnimationEnd")
    }


    /**
     * Pads the decor view at the bottom so content stays clear of the navigation bar.
     */
    object BottomInsetListener : View.OnApplyWindowInsetsListener {
        override fun onApplyWindowInsets(v: View?, insets: WindowInsets?): WindowInsets? {
            if (v == null || insets == null) {
                return insets
            }
            // For example, if the navigation bar is 126px and the inset is 126, the bottom padding
            // becomes 126. If a keyboard makes the inset 800, nothing changes and the earlier
            // padding stays.
            val navigationBarHeight = ScreenUtils2.getNavigationBarHeight()
            val insetsBottom = insets.systemWindowInsetBottom
            // Padding is set only when the bottom inset equals the navigation bar height, and the
            // bottom padding is set to that inset on every matching dispatch.
            if (insetsBottom == navigationBarHeight) {
                v.setPaddingBottom(insetsBottom)
                v.requestLayout()
            }
            return insets
        }
    }
}
