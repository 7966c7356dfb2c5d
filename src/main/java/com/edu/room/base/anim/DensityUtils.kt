package com.edu.room.base.anim

import android.content.Context

object DensityUtils {
    /**根据手机的分辨率从 dp 的单位 转成为 px(像素) */
    fun dpToPx(context: Context, dpValue: Float): Float {
        val scale = context.resources.displayMetrics.density
        // The 0.5 offset stays in the Float result. For example, density 2.0 and 10 dp give 20.5.
        return dpValue * scale + 0.5f
    }

    /** 根据手机的分辨率从 px(像素) 的单位 转成为 dp */
    fun pxToDp(context: Context, pxValue: Float): Float {
        val scale = context.resources.displayMetrics.density
        return pxValue / scale + 0.5f
    }

    /** Whole px to whole dp, rounded. */
    fun pxToDp(context: Context, pxValue: Int): Int = pxToDp(context, pxValue.toFloat()).toInt()
}
