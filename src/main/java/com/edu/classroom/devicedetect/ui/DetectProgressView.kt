package com.edu.classroom.devicedetect.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.children
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import org.jetbrains.anko.dimen

/**
 * Horizontal row of detection steps, with one ProgressItemView per name and a ProgressDotView
 * between neighbours. Each child is tagged with its index so it can be found later.
 */
class DetectProgressView : LinearLayout {
    private var populated = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        initView()
    }

    private fun initView() {
        // If the patch proxy reports the call as handled, the normal body is skipped.
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5733).isSupported) {
            return
        }
        inflate(context, R.layout.view_progress, this)
        orientation = HORIZONTAL
    }

    fun populateItems(list: ArrayList<String>, i: Int) {
        if (PatchProxy.proxy(arrayOf(list, i), this, changeQuickRedirect, false, 5734).isSupported) {
            return
        }
        // Only the first call builds the row. Later calls are ignored, so the names can't be
        // replaced afterwards.
        if (populated) {
            return
        }
        populated = true
        val size = list.size
        for (i1 in 0 until size) {
            val view = ProgressItemView(context)
            val view1 = ProgressDotView(context)
            // Item and dot share index tag i1. setItemType and getItemType find a ProgressItemView
            // by this tag.
            view.setTag(i1)
            view1.setTag(i1)
            view1.setDotNum(i)
            view1.setType(0)
            // The first item starts in state 1 (detecting) and all others in state 0.
            if (i1 == 0) {
                view.setType(1)
                view.setName(list[i1])
            } else {
                view.setType(0)
                view.setName(list[i1])
            }
            addView(view)
            view.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            view.layoutParams.height = context.dimen(R.dimen.progress_item_height)
            // The last item gets no dot after it, so n names give n-1 dots.
            if (i1 != size - 1) {
                addView(view1)
                // Dot margins grow with name length beyond 4: base + (length - 4) *
                // progress_dot_margin_plus. The left margin uses this name and the right margin
                // uses the next one. A 6-character name adds 2 steps; a 3-character name subtracts
                // 1.
                view1.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                (view1.layoutParams as LayoutParams).topMargin = context.dimen(R.dimen.progress_dot_margin_top)
                (view1.layoutParams as LayoutParams).leftMargin = context.dimen(R.dimen.progress_dot_margin_left) +
                        (list[i1].length - 4) * context.dimen(R.dimen.progress_dot_margin_plus)
                (view1.layoutParams as LayoutParams).rightMargin = context.dimen(R.dimen.progress_dot_margin_right) +
                        ((list[i1 + 1].length - 4) * context.dimen(R.dimen.progress_dot_margin_plus))
            }
        }
    }

    /**
     * Sets state i1 on the item tagged i. An index with no matching item changes nothing.
     */
    fun setItemType(i: Int, i1: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(i, i1), this, changeQuickRedirect, false, 5735).isSupported) {
            return
        }
        for (view in children) {
            if (view is ProgressItemView) {
                if (view.tag is Int && i == view.tag as Int) {
                    view.setType(i1)
                }
            }
        }
    }

    /**
     * Returns the viewType of the item tagged i, or 0 when no item has that index.
     */
    fun getItemType(i: Int): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(i), this, changeQuickRedirect, false, 5736)
        if (result.isSupported) {
            return result.result as Int
        }
        for (view in children) {
            if (view is ProgressItemView) {
                if (view.tag is Int && i == view.tag as Int) {
                    return view.viewType
                }
            }
        }
        return 0
    }

    /**
     * 将除首项以外的检测项重置为未检测状态
     */
    fun resetItemTypes() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5737).isSupported) {
            return
        }
        for (view in children) {
            if (view is ProgressItemView) {
                if (view.tag is Int && view.tag as Int == 0) { // 首项保持不变
                } else {
                    view.setType(0)
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
