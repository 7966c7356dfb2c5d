/*
 * Builds the feedback tag list. showTags turns a map of group titles to problem types into one
 * inflated group row per entry, with a flexbox of HelpTagView tags, and records each group as a
 * TagGroup in the shared view model. A click goes through handleTagClick, which uses the group key
 * and index to toggle that tag and then asks the view model to update submit enablement. viewModel
 * is lateinit, so it must be assigned before showTags or any click.
 */
package com.edu.npy.room.help.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.edu.classroom.base.ui.UiConfig
import com.edu.npy.room.help.R
import com.edu.npy.room.help.viewmodel.NpyHelpViewModel
import com.google.android.flexbox.FlexboxLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import edu.drariza.feedback.ProblemType

/**
 * 反馈概览页面中的tag容器
 */
class NpyHelpTagContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    lateinit var viewModel: NpyHelpViewModel

    var tagShowed: Boolean = false

    lateinit var inflater: LayoutInflater

    init {
        orientation = VERTICAL
        inflater = LayoutInflater.from(context)
    }

    fun showTags(data: Map<String, List<ProblemType>>, refresh: Boolean) {
        // When a Robust patch supports this call, the patch runs in its place and the body is
        // skipped.
        if (PatchProxy.proxy(
                arrayOf<Any?>(data, (if (refresh) 1 else 0).toByte()),
                this,
                patchRedirect,
                false,
                14088
            ).isSupported
        ) {
            return
        }
        // Both the views and the view model's groups are cleared, so a repeated call replaces the
        // previous tags instead of appending to them.
        clearTags()
        viewModel.tagGroups.clear()
        for ((key, value) in data) {
            // 分组标题
            val root = inflater.inflate(R.layout.help_tag_group, null)
            val title = root.findViewById<View>(R.id.help_tag_title) as TextView
            val flexBox = root.findViewById<View>(R.id.help_flexbox) as FlexboxLayout
            title.text = key
            title.typeface = UiConfig.toast.fontSupport.boldTypeface
            val group = TagGroup(key)
            group.tags = mutableListOf()
            var index = 0
            for (tag in value) {
                // 一个tag
                inflater.inflate(R.layout.help_tag_item, flexBox).run {
                    (this as ViewGroup).getChildAt(childCount - 1).run {
                        (this as HelpTagView).run {
                            // Calling inflate with a parent attaches the tag and returns the
                            // flexbox, so its last child is the tag just added. The tag's index,
                            // for example 0, 1 and 2 for three tags, matches its position in
                            // group.tags, which is where a click looks it up.
                            text = tag.type_name
                            selectIndex = index
                            this.data = tag
                            setOnClickListener {
                                handleTagClick(key, selectIndex)
                            }
                        }
                        group.tags.add(this)
                    }
                }
                index++
            }
            // 本组标签加入到容器
            this@NpyHelpTagContainer.addView(root)
            //保存本组标签
            viewModel.tagGroups.put(key, group)
            // This is set only when data has at least one group; an empty map leaves it unchanged.
            tagShowed = true
        }
    }

    fun clearTags() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 14089).isSupported) {
            return
        }
        removeAllViews()
    }

    private fun handleTagClick(key: String, selectIndex: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(key, Integer.valueOf(selectIndex)),
                this,
                patchRedirect,
                false,
                14090
            ).isSupported
        ) {
            return
        }
        if (viewModel.tagGroups.get(key)?.selected != true) {
            // If the key is not in tagGroups, nothing toggles, but updateSubmitEnabled still runs.
            viewModel.tagGroups.get(key)?.tags?.get(selectIndex)?.run {
                tagSelected = !tagSelected
                refreshSelectedState()
            }
        }
        viewModel.updateSubmitEnabled()
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

}
