package com.dalridex.live.ui.loadmore

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * The row at the end of a paged list: "load more" (a tap asks for the next page), loading, or
 * nothing more. Its texts come from the string ids it is given; its width can be fixed for
 * horizontal lists.
 */
class LoadMoreView(context: Context) : FrameLayout(context) {

    enum class LoadMoreState { LOAD_MORE, LOADING, NO_MORE }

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
            if (state == LoadMoreState.LOAD_MORE) clickCallback?.invoke()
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

    fun setTextColor(color: Int) = textView.setTextColor(color)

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
        progress.visibility = if (state == LoadMoreState.LOADING) VISIBLE else GONE
        val strId = when (state) {
            LoadMoreState.LOAD_MORE -> loadMoreStrId
            LoadMoreState.NO_MORE -> noMoreStrId
            else -> 0
        }
        textView.visibility = if (strId != 0) VISIBLE else GONE
        if (strId != 0) textView.setText(strId)
    }
}
