/*
 * A LinearLayoutManager whose smooth scrolling uses a custom scroller chosen by one flag:
 * TopSmoothScroller when the flag is set, otherwise CenterSmoothScroller.
 */
package com.dalridex.live.ui.recyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalridex.live.ui.recyclerview.scroller.CenterSmoothScroller
import com.dalridex.live.ui.recyclerview.scroller.TopSmoothScroller

class CenterLayoutManager : LinearLayoutManager {

    /**
     * While this is false, smoothScrollToPosition uses CenterSmoothScroller.
     */
    private var useSmoothScroller: Boolean = false

    constructor(context: Context, orientation: Int, reverseLayout : Boolean) :
            super(context, orientation, reverseLayout)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) :
            super(context, attrs, defStyleAttr, defStyleRes)

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val smoothScroller = if (useSmoothScroller) {
            TopSmoothScroller(recyclerView.context)
        } else {
            CenterSmoothScroller(recyclerView.context)
        }
        // The state argument is ignored. Each call creates a new scroller and gives it only the
        // target position before startSmoothScroll runs it.
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

}
