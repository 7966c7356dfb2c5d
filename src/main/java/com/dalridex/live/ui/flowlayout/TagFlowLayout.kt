package com.dalridex.live.ui.flowlayout

import android.content.Context
import android.util.AttributeSet

/**
 * A FlowLayout filled from a TagAdapter: setting the adapter replaces the children by one view per
 * item, in order; a click on a tag tells the adapter it was selected.
 */
class TagFlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FlowLayout(context, attrs, defStyleAttr) {

    var tagAdapter: TagAdapter<*>? = null
        private set

    fun setTagAdapter(adapter: TagAdapter<*>) {
        tagAdapter = adapter
        removeAllViews()
        for (position in 0 until adapter.getCount()) {
            val view = adapter.getView(this, position)
            view.setOnClickListener { adapter.onSelected(it, position) }
            addView(view)
        }
    }
}
