/*
 * Adds a fixed space on one side of every item, chosen by orientation. An orientation other than
 * the four constants adds no space.
 */
package com.dalridex.live.ui.recyclerview.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LinearSpacingItemDecoration(
    private val space: Int,
    private val orientation: Int = BOTTOM
) : RecyclerView.ItemDecoration() {
    
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The base call zeroes outRect, so only the chosen side ends up with space.
        super.getItemOffsets(outRect, view, parent, state)
        
        when (orientation) {
            LEFT -> outRect.left = space
            TOP -> outRect.top = space
            RIGHT -> outRect.right = space
            BOTTOM -> outRect.bottom = space
        }
    
    }
    
    companion object {
        const val LEFT = 1
        const val TOP = 2
        const val RIGHT = 3
        const val BOTTOM = 4
    }
    
}
