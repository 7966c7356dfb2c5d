/*
 * Vertical Epoxy list that snaps one item to the top when scrolling stops and scales the contents
 * of the first three visible items while scrolling. Each onScrolled call refreshes its references
 * to those three QuestionItemViews. It then derives the second item's scale and alpha from how far
 * the first item has left the top. onScrollStateChanged and scrollToNextItem treat the first
 * item's height as the height of every item.
 */
package com.dalridex.live.calculate.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.dalridex.live.calculate.epoxyview.QuestionItemView
import kotlin.math.abs

class ScaleRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : EpoxyRecyclerView(context, attrs, defStyleAttr) {

    private var lastVisiblePosition = 0
    private var firstVisiblePosition = 0
    private var nextItemView: QuestionItemView? = null
    private var currentItemView: QuestionItemView? = null
    private var afterNextItemView: QuestionItemView? = null

    private var totalScrollY = 0

    /**
     * The cast happens on first access and is then cached, so a LinearLayoutManager must be set
     * before any scroll callback, and a later replacement is not seen.
     */
    private val linearLayoutManager: LinearLayoutManager by lazy {
        layoutManager as LinearLayoutManager
    }

    /**
     * Read from the current item view. Every item is treated as this height, and it is 0 while no
     * item view is held.
     */
    private val viewHeight
        get() = currentItemView?.height ?: 0

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == SCROLL_STATE_IDLE) {
            val firstVisible = linearLayoutManager.findFirstVisibleItemPosition()
            val topViewOffset = linearLayoutManager.findViewByPosition(firstVisible)?.top ?: 0
            
            if (topViewOffset == 0) return
            
            // 停止滚动后对齐到最近的一项
            smoothScrollBy(
                0,
                if (topViewOffset < 0) {
                    // With items 200 px tall, a top of -60 scrolls by -60 to pull the item back to
                    // the top, while a top of -150 scrolls by 50 so the next item, whose top is at
                    // 50, reaches the top. A positive offset is scrolled away directly. The snap
                    // ends in another idle state, where the offset is 0 and the early return
                    // applies.
                    if (abs(topViewOffset) < viewHeight / 2) {
                        topViewOffset
                    } else {
                        topViewOffset + viewHeight
                    }
                } else topViewOffset
            )
        }
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        
        // 累加滚动距离
        totalScrollY += dy
        
        lastVisiblePosition = this.linearLayoutManager.findLastVisibleItemPosition()
        firstVisiblePosition = this.linearLayoutManager.findFirstVisibleItemPosition()
        // These casts throw if a view at one of the three positions is not a QuestionItemView; a
        // position with no view just gives null.
        currentItemView = linearLayoutManager.findViewByPosition(firstVisiblePosition) as QuestionItemView?
        nextItemView = linearLayoutManager.findViewByPosition(firstVisiblePosition + 1) as QuestionItemView?
        afterNextItemView = linearLayoutManager.findViewByPosition(firstVisiblePosition + 2) as QuestionItemView?

        // 当前项已滚出顶部的距离
        val scrollProgress = if (viewHeight != 0) {
            // With height 200 and top -50, progress is 50 and the ratio 0.25, so the next item
            // gets scale 1.075 and alpha 0.55; near top -200 it reaches 1.3 and 1, matching the
            // current item's values.
            val currentOffset = currentItemView?.top ?: 0
            (-currentOffset % viewHeight).toFloat()
        } else {
            0f
        }
        
        // 计算缩放比例和透明度
        val progressRatio = if (viewHeight != 0) scrollProgress / viewHeight else 0f
        val p1ScaleFactor = 1f + (1.3f - 1f) * progressRatio
        // p2ScaleFactor is applied as alpha, growing from 0.4 to 1.
        val p2ScaleFactor = 0.4f + 0.6f * progressRatio

        // 更新各个View的状态
        currentItemView?.contentView?.scaleX = 1.3f
        currentItemView?.contentView?.scaleY = 1.3f
        currentItemView?.contentView?.alpha = 1f

        nextItemView?.contentView?.scaleX = p1ScaleFactor
        nextItemView?.contentView?.scaleY = p1ScaleFactor
        nextItemView?.contentView?.alpha = p2ScaleFactor

        // 1 and 0.4 equal the second item's values at ratio 0, so an item moving up into second
        // place starts from the values it already has.
        afterNextItemView?.contentView?.scaleX = 1f
        afterNextItemView?.contentView?.scaleY = 1f
        afterNextItemView?.contentView?.alpha = 0.4f
    }

    fun scrollToNextItem() {
        // Scrolls by 0 until onScrolled has stored an item view.
        smoothScrollBy(0, viewHeight)
    }
}
