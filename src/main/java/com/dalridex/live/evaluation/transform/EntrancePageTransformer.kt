/*
 * Scales and fades the parts of an entrance evaluation card as it moves through a paged list.
 * transform receives the card and its offset f and turns it into a factor that is 1 at f = 0 and 0
 * at f = ±1. That factor interpolates the picture, name and button group between their minimum
 * values and full size. Only EntranceCardView pages change; other views are left as they are.
 */
package com.dalridex.live.evaluation.transform

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.evaluation.R
import com.dalridex.live.evaluation.view.EntranceCardView
import com.dalridex.live.ui.discrete.Alignment
import com.dalridex.live.ui.discrete.PageTransformer
import kotlin.math.abs

class EntrancePageTransformer(
    private val transY: Int,
    private val picMinScale: Float,
    private val textMinScale: Float
) : PageTransformer {

    // 水平方向保持居中
    private var pivotX: Alignment = Alignment.HorizontalAlignment.CENTER.create()

    // 垂直方向保持居中
    private var pivotY: Alignment = Alignment.PivotY.CENTER.create()

    // 图片缩放比差值
    private var picScaleDelta = 1 - picMinScale

    // 文字缩放比差值
    private var textScaleDelta = 1 - textMinScale

    // 图片透明度初始时值
    private var picAlphaMin = 0.7f

    // 图片透明度差值
    private var picAlphaRange = 1 - picAlphaMin

    /**
     * Runs for each page on every offset update, so every property is set fresh from f each time
     * and nothing carries over between calls.
     */
    override fun transform(view: View, f: Float) {
        if (PatchProxy.proxy(arrayOf(view, f), this, quickRedirect, false, 20440).isSupported) {
            return
        }

        // For example, f = 0.5 or -0.5 gives scaleFactor 0.5, and f = 0 gives 1.
        val scaleFactor = 1.0f - abs(f)
        // Picture and name alpha runs from picAlphaMin, 0.7, at scaleFactor 0 up to 1 at
        // scaleFactor 1.
        val alpha = picAlphaMin + picAlphaRange * scaleFactor

        if (view is EntranceCardView) {
            // 缩放评估图片
            val picView = view.findViewById(R.id.ivEval) as ImageView
            pivotX.align(picView)
            pivotY.align(picView)
            // With picMinScale 0.8 and f = 0.5, picScale = 0.8 + 0.5 * 0.2 = 0.9 and alpha = 0.7 +
            // 0.3 * 0.5 = 0.85.
            val picScale = picMinScale + scaleFactor * picScaleDelta
            picView.scaleX = picScale
            picView.scaleY = picScale
            picView.alpha = alpha

            // 缩放评估名字
            val tvName = view.findViewById(R.id.tvEvalName) as TextView
            pivotX.align(tvName)
            pivotY.align(tvName)
            val textScale = textMinScale + scaleFactor * textScaleDelta
            tvName.scaleX = textScale
            tvName.scaleY = textScale
            // Lifts the name by up to transY as the card leaves the centre. With transY 40 and
            // scaleFactor 0.5 it sits at -20; at the centre it sits at 0.
            tvName.translationY = transY * (scaleFactor - 1)
            tvName.alpha = alpha

            // 缩放 btnGroup
            view.findViewById<ConstraintLayout>(R.id.btnGroup).scaleX = textScale
            view.findViewById<ConstraintLayout>(R.id.btnGroup).scaleY = textScale
            // The button group shares the text scale, but its alpha is scaleFactor itself. It
            // therefore fades fully out at f = ±1, while the picture and name stay at 0.7.
            view.findViewById<ConstraintLayout>(R.id.btnGroup).alpha = scaleFactor
            // Moves in step with the name's translationY.
            view.findViewById<ConstraintLayout>(R.id.btnGroup).translationY = transY * (scaleFactor - 1)
        }
    }

    companion object {
        /**
         * The patch hook is static and shared by all transformer instances.
         */
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
