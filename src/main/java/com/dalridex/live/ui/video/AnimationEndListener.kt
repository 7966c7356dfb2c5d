/*
 * Handles the end of an animation by hiding the target view with setGone, unless keepVisible is
 * true, in which case the view is left as it is.
 */
package com.dalridex.live.ui.video

import android.view.View
import android.view.animation.Animation
import com.dallaren.android.ui.dimen.setGone

/**
 * 动画结束监听器
 * @param keepVisible 动画结束后是否保持视图状态，若不保持则隐藏
 * @param targetView 操作的目标视图
 */
class AnimationEndListener(
    private val keepVisible: Boolean,
    private val targetView: View,
) : (Animation) -> Unit {

    override fun invoke(animation: Animation) {
        handleAnimationEnd(animation)
    }

    private fun handleAnimationEnd(animation: Animation) {
        if (!keepVisible) targetView.setGone()
    }
}
