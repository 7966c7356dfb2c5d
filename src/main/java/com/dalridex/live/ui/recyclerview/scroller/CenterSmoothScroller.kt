package com.dalridex.live.ui.recyclerview.scroller

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

open class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    
    // Aligns the center of the view with the center of the box
    override fun calculateDtToFit(
        viewStart: Int,
        viewEnd: Int,
        boxStart: Int,
        boxEnd: Int,
        snapPreference: Int
    ): Int {
        // A box of 0..1000 and a view of 800..900 give 500 - 850 = -350. snapPreference is
        // ignored.
        return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
    }
    
}
