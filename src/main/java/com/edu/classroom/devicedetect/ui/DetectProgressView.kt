/*
 * A horizontal strip of named step items with a row of dots between each pair, built once from a
 * list of names. Each item is tagged with its list index, and the index lookups find items by that
 * tag, so they only match anything after populateItems has run. The first item starts in type 1
 * and all others in type 0, and the reset step returns to that pattern. Dot margins widen or
 * shrink with the length of the names beside them, so longer names get more room. Every public
 * method first asks PatchProxy and skips its own body when the proxy reports the call as
 * supported.
 */
package com.edu.classroom.devicedetect.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.children
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import org.jetbrains.anko.dimen

class DetectProgressView : LinearLayout {
    /**
     * Set by the first populateItems call, so later calls are ignored even if they pass a
     * different list or dot count.
     */
    private var populated = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        initView()
    }

    private fun initView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5733).isSupported) {
            return
        }
        inflate(context, R.layout.view_progress, this)
        orientation = HORIZONTAL
    }

    /**
     * An empty list adds nothing but still sets populated, so the strip stays empty for good.
     */
    fun populateItems(list: ArrayList<String>, dotCount: Int) {
        if (PatchProxy.proxy(arrayOf(list, dotCount), this, changeQuickRedirect, false, 5734).isSupported) {
            return
        }
        if (populated) {
            return
        }
        populated = true
        val size = list.size
        for (index in 0 until size) {
            val itemView = ProgressItemView(context)
            // A dot row is made on every pass but is only added when another item follows.
            val dotView = ProgressDotView(context)
            // Item and dot share their index as tag. setItemType and getItemType find a
            // ProgressItemView by this tag.
            itemView.setTag(index)
            dotView.setTag(index)
            dotView.setDotNum(dotCount)
            dotView.setType(0)
            // The first item starts as the one being detected, and every other item starts as not
            // yet detected.
            if (index == 0) {
                itemView.setType(1)
                itemView.setName(list[index])
            } else {
                itemView.setType(0)
                itemView.setName(list[index])
            }
            addView(itemView)
            itemView.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            // Overrides the wrap-content height just set, so every item gets the same fixed
            // height.
            itemView.layoutParams.height = context.dimen(R.dimen.progress_item_height)
            // With n names there are n-1 dot rows; for example, 3 names lay out as item, dots,
            // item, dots, item.
            if (index != size - 1) {
                addView(dotView)
                // The margins below add progress_dot_margin_plus for each character a neighbouring
                // name has beyond 4. The left margin uses this name and the right margin uses the
                // next name. For example, names of 6 and 3 characters add 2 steps on the left and
                // take 1 step off the right.
                dotView.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                (dotView.layoutParams as LayoutParams).topMargin = context.dimen(R.dimen.progress_dot_margin_top)
                (dotView.layoutParams as LayoutParams).leftMargin = context.dimen(R.dimen.progress_dot_margin_left) +
                        (list[index].length - 4) * context.dimen(R.dimen.progress_dot_margin_plus)
                (dotView.layoutParams as LayoutParams).rightMargin = context.dimen(R.dimen.progress_dot_margin_right) +
                        ((list[index + 1].length - 4) * context.dimen(R.dimen.progress_dot_margin_plus))
            }
        }
    }

    /**
     * Sets state type on the item tagged with index. An index with no matching item changes nothing.
     */
    fun setItemType(index: Int, type: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(index, type), this, changeQuickRedirect, false, 5735).isSupported) {
            return
        }
        for (view in children) {
            if (view is ProgressItemView) {
                // Only ProgressItemView children with an Int tag can match, so dot rows with the
                // same tag are skipped; this is the same check that getItemType uses.
                if (view.tag is Int && index == view.tag as Int) {
                    view.setType(type)
                }
            }
        }
    }

    /**
     * Returns the viewType of the item tagged with index, or 0 when no item has that index.
     */
    fun getItemType(index: Int): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(index), this, changeQuickRedirect, false, 5736)
        if (result.isSupported) {
            return result.result as Int
        }
        for (view in children) {
            if (view is ProgressItemView) {
                if (view.tag is Int && index == view.tag as Int) {
                    // Returns on the first match in child order.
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
                    // Items whose tag is missing or is not an Int also land here and are reset.
                    view.setType(0)
                }
            }
        }
    }

    companion object {
        /**
         * Shared by all instances and passed to every PatchProxy.proxy call in this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
