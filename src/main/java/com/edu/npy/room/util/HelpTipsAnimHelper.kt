/*
 * Blinks three views in a staggered pattern to draw attention to them. Each view's alpha goes from
 * 1 to 0.3 and back, and repeats 12 more times. The three views start 0, 150 and 300 ms apart.
 */
package com.edu.npy.room.util

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/**
 * description: 通过动画提示按钮功能
 */
object HelpTipsAnimHelper {
    fun startTipsAnimation(one: View,tow:View,three:View){
        val animator1 = ObjectAnimator.ofFloat(one, "alpha", 1.0f,0.3f,1.0f).setDuration(250)
        animator1.repeatCount=12
        val animator2 = ObjectAnimator.ofFloat(tow, "alpha", 1.0f,0.3f,1.0f).setDuration(250).apply {
            startDelay=150
        }
        animator2.repeatCount=12

        val animator3 = ObjectAnimator.ofFloat(three, "alpha", 1.0f,0.3f,1.0f).setDuration(116).apply {
            startDelay=300
        }
        animator3.repeatCount=12

        AnimatorSet().apply {
            playTogether(animator1,animator2,animator3)
            // An AnimatorSet duration is applied to every child, so each cycle of every view lasts
            // 3000 ms.
            duration=3000
            start()
        }
    }
}
