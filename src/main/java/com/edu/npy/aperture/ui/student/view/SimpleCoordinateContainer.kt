/*
 * Places each child by fractions of the container's own size. Every child is stored under a string
 * id with a top-left and a bottom-right rate point, and layoutChildren turns these into width,
 * height and margins. Callers add a view with addChildView and then position it with
 * updateChildRates, which lays out at once. Attaching to a window also posts a layout pass. Each
 * pass reports every child's new size to childViewSizeChangeListener.
 */
package com.edu.npy.aperture.ui.student.view

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.math.ceil

/**
 *
 * Function:    使用相对比例定位的简单容器
 */
class SimpleCoordinateContainer : FrameLayout {
    /**
     * Holds one entry per id, so adding under an existing id replaces the previous view.
     */
    private val childViews = HashMap<String, ViewInfo>()

    /**
     * Notified for every child on every layout pass, even when the child's size did not change.
     */
    var childViewSizeChangeListener: IOnChildViewSizeChangeListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Registers the view with zero rates, so it has zero width and height until updateChildRates
     * is called for its id.
     */
    fun addChildView(view: View, viewId: String) {
        if (PatchProxy.proxy(arrayOf(view, viewId), this, patchRedirect, false, 10073).isSupported) {
            return
        }
        val viewInfo = childViews[viewId]
        // Adding the same view again under the same id does nothing, so the view is not removed
        // and re-added.
        if (viewInfo?.view == view) return

        viewInfo?.view?.let {
            removeView(it)
        }

        childViews[viewId] = ViewInfo(view)
        addView(view)
    }

    /**
     * Returns true only when the id was known and its view was still a child at that moment. An
     * unknown id returns false.
     */
    fun removeChildView(viewId: String): Boolean {
        val result = PatchProxy.proxy(arrayOf(viewId), this, patchRedirect, false, 10074)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return childViews.remove(viewId)?.view?.let { view ->
            val isRemoved = indexOfChild(view) != -1
            removeView(view)
            invalidate()
            isRemoved
        } ?: false
    }

    /**
     * Returns false for an unknown id. The rates are applied against the current width and height,
     * so a child updated before the container has a size gets zero size until a later pass.
     */
    fun updateChildRates(viewId: String, leftTopRate: PointF, rightBottomRate: PointF): Boolean {
        val result = PatchProxy.proxy(
            arrayOf(viewId, leftTopRate, rightBottomRate),
            this,
            patchRedirect,
            false,
            10075
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        val viewInfo = childViews[viewId]
        if (viewInfo != null) {
            viewInfo.leftTopRate = leftTopRate
            viewInfo.rightBottomRate = rightBottomRate
            layoutChildren(width, height)
            requestLayout()
            return true
        }
        return false
    }

    fun getKeyList(): List<String> {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 10077)
        if (result.isSupported) {
            return result.result as List<String>
        }
        // Returns a copy of the ids in HashMap order, which is not the insertion order.
        return childViews.keys.toList()
    }

    fun getChildView(viewId: String): View? {
        val result = PatchProxy.proxy(arrayOf(viewId), this, patchRedirect, false, 10078)
        if (result.isSupported) {
            return result.result as View?
        }
        val viewInfo = childViews[viewId]
        return viewInfo?.view
    }

    override fun onAttachedToWindow() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 10079).isSupported) {
            return
        }
        super.onAttachedToWindow()
        // Posting defers the layout until the queued runnable runs. Width and height are read at
        // that point, not during attach, when they may still be zero.
        post {
            if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 10091).isSupported) {
                return@post
            }
            layoutContainer(this, this.width, this.height)
        }
    }

    /**
     * Sizes and positions every child from its rate points relative to the given container size.
     */
    private fun layoutChildren(width: Int, height: Int) {
        if (PatchProxy.proxy(arrayOf(width, height), this, patchRedirect, false, 10080).isSupported) {
            return
        }
        childViews.forEach { (key, viewInfo) ->
            viewInfo.view.let { view ->
                val layoutParams = view.layoutParams
                // The size is the rate span times the container size, rounded up. For width 1000
                // and x rates 0.25 to 0.75 this gives 500, and for width 1001 and x rates 0 to
                // 0.333 it gives ceil(333.333) = 334.
                layoutParams.width =
                    ceil(width * (viewInfo.rightBottomRate.x - viewInfo.leftTopRate.x)).toInt()
                layoutParams.height =
                    ceil(height * (viewInfo.rightBottomRate.y - viewInfo.leftTopRate.y)).toInt()
                // Children added without params get FrameLayout's margin params, so the top-left
                // rate becomes the margins. For example, x rate 0.25 of width 1000 gives
                // leftMargin 250.
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    layoutParams.leftMargin = ceil(viewInfo.leftTopRate.x * width).toInt()
                    layoutParams.topMargin = ceil(viewInfo.leftTopRate.y * height).toInt()
                }

                view.layoutParams = layoutParams
                childViewSizeChangeListener?.onChildViewSizeChanged(
                    key,
                    layoutParams.width,
                    layoutParams.height
                )
            }
        }
    }

    /**
     * Rates are fractions of the container's width for x and of its height for y.
     */
    internal class ViewInfo(
        val view: View,
        leftTopRate: PointF = PointF(0f, 0f),
        rightBottomRate: PointF = PointF(0f, 0f),
    ) {
        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

        var leftTopRate: PointF = leftTopRate
            set(value) {
                if (PatchProxy.proxy(arrayOf(value), this, patchRedirect, false, 10084).isSupported) {
                    return
                }
                field = value
            }

        var rightBottomRate: PointF = rightBottomRate
            set(value) {
                if (PatchProxy.proxy(arrayOf(value), this, patchRedirect, false, 10085).isSupported) {
                    return
                }
                field = value
            }

        /**
         * Equality is structural: the same view and rate points with equal x and y, which matches
         * hashCode.
         */
        override fun equals(other: Any?): Boolean {
            val result = PatchProxy.proxy(arrayOf(other), this, patchRedirect, false, 10090)
            if (result.isSupported) {
                return result.result as Boolean
            } else if (this !== other) {
                if (other is ViewInfo) {
                    if (view == other.view) {
                        if (leftTopRate == other.leftTopRate) {
                            if (rightBottomRate == other.rightBottomRate) {
                                return true
                            }
                        }
                    }
                }

                return false
            } else {
                return true
            }
        }

        override fun hashCode(): Int {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 10089)
            if (result.isSupported) {
                return result.result as Int
            }
            return (view.hashCode() * 31 + leftTopRate.hashCode()) * 31 + rightBottomRate.hashCode()
        }

        override fun toString(): String {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 10088)
            if (result.isSupported) {
                return result.result as String
            }
            return "ViewInfo(view=" + view + ", leftTopRate=" + leftTopRate + ", rightBottomRate=" + rightBottomRate + ")"
        }
    }

    interface IOnChildViewSizeChangeListener {

        fun onChildViewSizeChanged(key: String, width: Int, height: Int)

    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        /**
         * Lays out the children against an explicit size instead of the container's current one.
         * onAttachedToWindow calls it with the container's own size.
         */
        fun layoutContainer(container: SimpleCoordinateContainer, width: Int, height: Int) {
            if (PatchProxy.proxy(
                    arrayOf(container, width, height),
                    null,
                    patchRedirect,
                    true,
                    10081
                ).isSupported
            ) {
                return
            }
            container.layoutChildren(width, height)
        }
    }
}
