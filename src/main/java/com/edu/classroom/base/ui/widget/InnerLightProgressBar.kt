/*
 * Draws a pill-shaped progress bar on a ConstraintLayout: a border-colored rounded rectangle, an
 * inset empty track, and a fill whose width is a percentage of the track. Colors and border width
 * are read from XML attributes in init. onMeasure stores the size in h and w, and onDraw reads
 * them, so drawing relies on a measure pass having happened. setProgressPercent stores the value
 * and requests a redraw.
 */
package com.edu.classroom.base.ui.widget

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.edu.classroom.base.ui.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class InnerLightProgressBar(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * A percentage from 0 to 100; any value at or below 0 draws no fill.
     */
    var progressNum = 0f
    val path = Path()
    var h=0
    var w = 0
    var border = 0f
    var borderColor = Color.WHITE
    var emptyColor = Color.WHITE
    var emptyBlurColor = Color.WHITE
    var fillColor = Color.WHITE
    var fillBlurColor = Color.WHITE

    var paintNoBlur = Paint(Paint.ANTI_ALIAS_FLAG)
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, patchRedirect, false, 2631).isSupported) return
            field = value
        }

    /**
     * Its blur mask filter is rebuilt on each measure from the height.
     */
    val paintWithBlur: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.InnerLightProgressBar)
        border = array.getDimension(R.styleable.InnerLightProgressBar_borderWidth, 0f)
        borderColor = array.getColor(R.styleable.InnerLightProgressBar_borderColor, Color.WHITE)
        emptyColor = array.getColor(R.styleable.InnerLightProgressBar_emptyColor, Color.WHITE)
        emptyBlurColor = array.getColor(R.styleable.InnerLightProgressBar_emptyBlurColor, Color.WHITE)
        fillColor = array.getColor(R.styleable.InnerLightProgressBar_fillColor, Color.WHITE)
        fillBlurColor = array.getColor(R.styleable.InnerLightProgressBar_fillBlurColor, Color.WHITE)
        array.recycle()
        // ViewGroups skip onDraw by default, so without this the bar would not be drawn.
        setWillNotDraw(false)
    }

    fun setProgressPercent(progress: Float) {
        if (PatchProxy.proxy(arrayOf(progress), this, patchRedirect, false, 2633).isSupported) return
        this.progressNum = progress
        // postInvalidate can be called from threads other than the UI thread.
        postInvalidate()
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (PatchProxy.proxy(arrayOf(widthMeasureSpec, heightMeasureSpec), this, patchRedirect, false, 2635).isSupported) return
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        h = measuredHeight
        w = measuredWidth
        // The blur radius is a sixth of the height; for example, 6 px for a 36 px bar.
        paintWithBlur.maskFilter = BlurMaskFilter(h / 6f, BlurMaskFilter.Blur.INNER)
    }

    override fun onDraw(canvas: Canvas?) {
        if (PatchProxy.proxy(arrayOf(canvas), this, patchRedirect, false, 2636).isSupported) return
        super.onDraw(canvas)
        paintNoBlur.color = borderColor
        canvas?.drawRoundRect(0f, 0f, w.toFloat(), h.toFloat(),
            h/2.toFloat(), h/2.toFloat(), paintNoBlur)
        // These are the right and bottom edges of the track. With w 200, h 36 and border 4, the
        // track spans 4 to 196 across and 4 to 32 down.
        val fillWidth = w - border
        val fillHeight = h - border

        // Nothing more is drawn when the border leaves no room for a track.
        if (fillWidth <= 0 || fillHeight <= 0) return

        paintNoBlur.color = emptyColor
        canvas?.drawRoundRect(border, border, fillWidth, fillHeight , fillHeight/ 2 , fillHeight / 2, paintNoBlur)

        if (progressNum <= 0) return

        // For example, a fillWidth of 196 at 50 percent gives 98.
        val progressWidth = fillWidth * progressNum /100
        var corner = 0f
        // Once the fill is at least as wide as the bar is high, a rounded rectangle is used.
        // Narrower fills take the two-arc path below.
        if (progressWidth >= fillHeight - 0.1) {
            corner = 0f
        } else {
            // This is half the arc angle for the short case: with fillHeight 40 and progressWidth
            // 20, acos(20/40) gives 60 degrees.
            corner = Math.toDegrees(Math.acos((fillHeight - progressWidth) / fillHeight.toDouble())).toFloat()
        }
        if (progressWidth >= fillHeight - 0.1) {
            paintNoBlur.color = fillColor
            canvas?.drawRoundRect(border, border, progressWidth, fillHeight, fillHeight /2, fillHeight/2, paintNoBlur)
        } else {
            // progress shorter than the bar height: build the fill from two facing arcs
            path.reset()
            // With border 0 and those numbers, the left arc sweeps 120 to 240 degrees on the
            // circle spanning 0 to 40. The right arc sweeps -60 to 60 on the circle spanning -20
            // to 20. Their ends meet at x 10, closing a lens-shaped fill.
            path.addArc(border, border, fillHeight, fillHeight, 180 - corner, 2 * corner)
            path.addArc(
                border + progressWidth - fillHeight, border,
                progressWidth, fillHeight,
                -corner, 2 * corner
            )
            paintNoBlur.color = fillColor
            canvas?.drawPath(path, paintNoBlur)
        }

    }
}
