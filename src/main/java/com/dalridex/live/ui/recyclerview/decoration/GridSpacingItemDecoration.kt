/*
 * Spreads fixed row and column gaps over the items of a GridLayoutManager so that every cell keeps
 * the same width. When includeEdge is set, the outer edges also get the full gap. Any other layout
 * manager gets no offsets.
 */
package com.dalridex.live.ui.recyclerview.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
    private val rowSpacing: Int,
    private val columnSpacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {
    
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (parent.layoutManager is GridLayoutManager) {
            val layoutManager = parent.layoutManager as GridLayoutManager
            val spanCount = layoutManager.spanCount
            val position = parent.getChildAdapterPosition(view) // item position
            val column = position % spanCount // item column
            
            if (includeEdge) {
                // Each column gives up part of the gap on its left and takes part on its right, so
                // neighbours always sum to columnSpacing. For example, spanCount 3 and spacing 30
                // give left/right values of 30/10, 20/20 and 10/30.
                outRect.left = columnSpacing - column * columnSpacing / spanCount
                outRect.right = (column + 1) * columnSpacing / spanCount
                
                if (position < spanCount) {
                    // top edge
                    outRect.top = rowSpacing
                }
                outRect.bottom = rowSpacing // item bottom
            } else {
                // Without edges the outer sides stay zero. With spanCount 3 and spacing 30, the
                // columns get 0/20, 10/10 and 20/0.
                outRect.left = column * columnSpacing / spanCount
                outRect.right = columnSpacing - (column + 1) * columnSpacing / spanCount
                if (position >= spanCount) {
                    outRect.top = rowSpacing
                } // item top
            }
        }
    }
    
}
