package com.dalridex.live.ui.loadmore

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * The row at the end of a paged list: "load more" (a tap asks for the next page), loading, or
 * nothing more. Its texts come from the string ids it is given; its width can be fixed for
 * horizontal lists.
 */
class LoadMoreView(context: Context) : FrameLayout(context) {

    /**
     * [status]: 1 loading, 2 idle ("load more" while [hasMore], else "no more"), 3 failed with
     * [message] shown (a tap asks again).
     */
    data class LoadMoreState(val status: Int, val message: String? = null, val hasMore: Boolean = false) {
        val isLoading get() = status == 1
        val isFailed get() = status == 3
        val canLoadMore get() = (status == 2 && hasMore) || isFailed
    }

    private val textView = TextView(context).apply { gravity = Gravity.CENTER }
    private val progress = ProgressBar(context)
    private var loadMoreStrId = 0
    private var noMoreStrId = 0
    private var state: LoadMoreState? = null
    private var clickCallback: (() -> Unit)? = null

    init {
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(progress, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        resetTextColor()
        setOnClickListener {
            if (state?.canLoadMore == true) clickCallback?.invoke()
        }
        render()
    }

    fun setPaddingTop(paddingTop: Int) = setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)

    fun setPaddingBottom(paddingBottom: Int) = setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)

    fun setClickCallback(callback: (() -> Unit)?) {
        clickCallback = callback
    }

    fun setHorizontalWidth(width: Int) {
        layoutParams = (layoutParams ?: ViewGroup.MarginLayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)).also { it.width = width }
    }

    fun resetHorizontalWidth() = setHorizontalWidth(ViewGroup.LayoutParams.MATCH_PARENT)

    /** [color] is a colour resource. */
    fun setTextColor(color: Int) = textView.setTextColor(ContextCompat.getColor(context, color))

    fun resetTextColor() = textView.setTextColor(Color.GRAY)

    fun setLoadMoreStrId(strId: Int) {
        loadMoreStrId = strId
        render()
    }

    fun setNoMoreStrId(strId: Int) {
        noMoreStrId = strId
        render()
    }

    /** null shows nothing. */
    fun setState(state: LoadMoreState?) {
        this.state = state
        render()
    }

    private fun render() {
        val state = state
        progress.visibility = if (state?.isLoading == true) VISIBLE else GONE
        if (state?.isFailed == true) {
            textView.visibility = VISIBLE
            textView.text = state.message
            return
        }
        val strId = when {
            state == null || state.isLoading -> 0
            state.hasMore -> loadMoreStrId
            else -> noMoreStrId
        }
        textView.visibility = if (strId != 0) VISIBLE else GONE
        if (strId != 0) textView.setText(strId)
    }
}
