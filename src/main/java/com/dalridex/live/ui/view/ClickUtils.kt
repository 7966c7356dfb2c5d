/*
 * View extensions for clicks that are throttled and play a sound, for rounded corners clipped by
 * an outline, and for drawing a detached view into a bitmap.
 */
package com.dalridex.live.ui.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.view.View

import com.dalridex.live.sound.SoundPoolManager2
import com.dallaren.android.ui.dimen.throttleClick

/**
 * 限制快速点击的事件
 *
 * @param interval 限制快速点击时间间隔
 */
fun View.throttleSoundClick(interval: Long = 500L, block: (View)->Unit) {
    // The sound plays inside the throttled block, so clicks dropped within the interval make no
    // sound either.
    throttleClick(interval) {
        SoundPoolManager2.play(1)
        block(this)
    }
}

/**
 * 给View设置圆角
 */
fun View.setClipViewCornerRadius(radius: Int) {
    // A zero or negative radius returns early, leaving any existing outline and clipping as they
    // are.
    if (radius <= 0) return
    outlineProvider = object : android.view.ViewOutlineProvider() {
        // The outline is read from the view's current size on each call, so the corners follow
        // resizes.
        override fun getOutline(view: View, outline: Outline) {
            // 设置圆角矩形
            outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
        }
    }
    clipToOutline = true
}

/**
 * 生成一个没有添加到view tree上的view的原生bitmap
 */
fun View.createNotDrawViewBitmap(v: View, width: Int, height: Int): Bitmap {
    //测量使得view指定大小
    val measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
    val measuredHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
    v.measure(measuredWidth, measuredHeight)
    //调用layout方法布局后，可以得到view的尺寸大小
    v.layout(0, 0, v.measuredWidth, v.measuredHeight)
    // With EXACTLY specs the bitmap matches the requested size. Bitmap.createBitmap throws if the
    // width or height is zero.
    val b =
        Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
    val c = Canvas(b)
    // The white fill gives transparent parts of the view a white background in the result.
    c.drawColor(Color.WHITE)
    v.draw(c)
    return b
}
