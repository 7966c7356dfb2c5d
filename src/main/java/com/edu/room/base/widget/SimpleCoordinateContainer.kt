/*
 * Places child views by rectangles given as fractions of the container's own size, so the children
 * scale and move with the container. Each child is kept in a map under a string id together with
 * its top-left and bottom-right fractions. layoutChildViews turns every entry into a pixel width,
 * height and left/top margin, and reports each size to the optional listener. This pass runs after
 * attach and on every rate update. Children added through addChildView get zero size until their
 * rates are set.
 */
package com.edu.room.base.widget

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * 简单坐标容器布局
 *
 * 用于自适应缩放及位移子View。其中使用归一化后的横纵坐标相对位置摆放子View。
 */
class SimpleCoordinateContainer : FrameLayout {

    var childViewSizeChangeListener: ChildViewSizeChangeListener? = null

    interface ChildViewSizeChangeListener {
        fun onChildSizeChanged(viewId: String, width: Int, height: Int)
    }

    /**
     * Both rates default to (0,0), which gives the child a zero-sized rectangle.
     */
    data class ViewInfo(
        val view: View,
        var leftTopRate: PointF = PointF(0f, 0f),
        var rightBottomRate: PointF = PointF(0f, 0f),
    )

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private val childViews: HashMap<String, ViewInfo> = HashMap()

    fun addChildView(view: View, viewId: String) {
        val childViewInfo = childViews[viewId]
        /**
         * Adding the same view again under the same id does nothing. A different view under an
         * existing id removes the old one first.
         */
        if (childViewInfo?.view == view) return
        childViewInfo?.view?.let {
            removeView(it)
        }
        childViews[viewId] = ViewInfo(view)
        addView(view)
    }

    fun removeChildView(viewId: String): Boolean {
        val viewInfo = childViews.remove(viewId)
        viewInfo?.run {
            if (view == null) {
                return false
            }
            // The method returns true only if the removed entry's view was still a child of this
            // container.
            val hasView = indexOfChild(view) != -1
            removeView(view)
            invalidate()
            return hasView
        }
        return false
    }

    fun updateChildRate(viewId: String, leftTopRate: PointF, rightBottomRate: PointF): Boolean {
        childViews[viewId]?.let {
            it.leftTopRate = leftTopRate
            it.rightBottomRate = rightBottomRate
            // The pass uses the current width and height. Before the first layout these can be 0,
            // which gives every child a size of 0 until a later pass runs.
            layoutChildViews(width, height)
            requestLayout()
            return true
        }
        return false
    }

    //将childView的宽高回调出去
    fun updateChildRateWithCallback(
        viewId: String,
        leftTopRate: PointF,
        rightBottomRate: PointF,
        onSize:(Int, Int)->Unit
    ): Boolean {
        childViews[viewId]?.let {
            it.leftTopRate = leftTopRate
            it.rightBottomRate = rightBottomRate
            layoutChildViews(width, height)
            // The callback receives the same size the layout pass computed, and it runs after the
            // listener has been told of every child.
            onSize(
                kotlin.math.ceil(width.toFloat() * (rightBottomRate.x - leftTopRate.x) * 1f).toInt(),
                kotlin.math.ceil(height.toFloat() * (rightBottomRate.y - leftTopRate.y) * 1f).toInt()
            )
            requestLayout()
            return true
        }
        return false
    }

    fun getKeyList(): List<String> {
        // The list is a copy of the ids at the time of the call. HashMap gives them in no set
        // order.
        return childViews.keys.map { it }
    }

    fun getChildView(viewId: String): View? {
        val viewInfo = childViews[viewId]
        return viewInfo?.view
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Posting delays the pass so that it reads the container's size at that later point rather
        // than at attach time.
        post {
            layoutChildViews(width, height)
        }
    }

    private fun layoutChildViews(width: Int, height: Int) {
        childViews.forEach { (viewId, viewInfo) ->
            viewInfo.let {
                val view = it.view

                val layoutParams = view.layoutParams
                // The size is the span between the two fractions, rounded up. For example, with
                // width 800 and x fractions from 0.25 to 0.75, the child is 400 wide with a left
                // margin of 200. With height 600 and y fractions from 0.5 to 1.0, the child is 300
                // high with a top margin of 300.
                layoutParams.width =
                    kotlin.math.ceil(width.toFloat() * (it.rightBottomRate.x - it.leftTopRate.x) * 1f).toInt()
                layoutParams.height =
                    kotlin.math.ceil(height.toFloat() * (it.rightBottomRate.y - it.leftTopRate.y) * 1f).toInt()
                // Without margin layout params, the child only gets its size and stays at its
                // default position.
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    layoutParams.leftMargin = kotlin.math.ceil(width.toFloat() * it.leftTopRate.x * 1f).toInt()
                    layoutParams.topMargin = kotlin.math.ceil(height.toFloat() * it.leftTopRate.y * 1f).toInt()
                }
                // Reassigning the params makes the child request a new layout, so the new size
                // takes effect.
                view.layoutParams = layoutParams
                childViewSizeChangeListener?.onChildSizeChanged(viewId, layoutParams.width, layoutParams.height)
            }
        }
    }
}
