/*
 * Lays out items in a horizontal, non-reversed row and, after every layout pass and horizontal
 * scroll, scales every attached child by one fixed factor about its centre.
 */
package com.dalridex.live.my_course

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScaleLinearLayoutManager(
    context: Context,
    private val scale: Float
) : LinearLayoutManager(context, HORIZONTAL, false) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        super.onLayoutChildren(recycler, state)
        applyScaleToChildren()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        applyScaleToChildren()
        return scrolled
    }

    /**
     * The scaling is only visual and leaves layout sizes alone: with scale 0.9, a 200 px wide
     * child pivots at 100 and draws 180 px wide, leaving 10 px gaps on each side.
     */
    private fun applyScaleToChildren() {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child?.let {
                it.pivotX = it.width * 0.5f
                it.pivotY = it.height * 0.5f
                it.scaleX = scale
                it.scaleY = scale
            }
        }
    }
}
