/*
 * Feeds each animated value of a ValueAnimator into an InnerLightProgressBar as its progress
 * percent, which triggers a redraw.
 */
package com.edu.classroom.base.ui.widget

import android.animation.ValueAnimator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ProgressAnimationUpdateListener(bar: InnerLightProgressBar) : ValueAnimator.AnimatorUpdateListener {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    private val bar = bar

    override fun onAnimationUpdate(animation: ValueAnimator?) {
        if (PatchProxy.proxy(arrayOf(animation), this, patchRedirect, false, 2640).isSupported) return
        // A null animator or a non-Float value, such as an Int from ofInt, is drawn as 0 percent.
        bar.setProgressPercent(animation?.getAnimatedValue() as? Float ?: 0f)
    }

}
