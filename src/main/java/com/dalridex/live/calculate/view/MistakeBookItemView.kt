package com.dalridex.live.calculate.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.dalridex.live.calculate.R
import com.dalridex.live.calculate.viewmodel.TagItem

/**
 * One day of the mistake book: the day's title and its wrong answers as tags. In edit mode (check
 * box shown) the title selects the whole day and each tag toggles its own selection.
 */
class MistakeBookItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Told when a tag is tapped in edit mode: its index in the day and its new selection. */
    interface TagSelectListener {
        fun onTagSelected(index: Int, selected: Boolean)
    }

    private var tagList: List<TagItem> = emptyList()
    private var showCheckBox = false
    private var tagSelectListener: TagSelectListener? = null

    init {
        orientation = VERTICAL
        View.inflate(context, R.layout.calculate_mistake_book_item_content, this)
    }

    fun setTagList(tagList: List<TagItem>) {
        this.tagList = tagList
        renderTags()
    }

    fun setShowCheckBox(showCheckBox: Boolean) {
        this.showCheckBox = showCheckBox
        findViewById<CheckBox>(R.id.cbMistakeAll).visibility = if (showCheckBox) View.VISIBLE else View.GONE
        renderTags()
    }

    fun setDefaultShowCheckBox() {
        setShowCheckBox(false)
    }

    fun setAllSelect(allSelect: Boolean) {
        findViewById<CheckBox>(R.id.cbMistakeAll).isChecked = allSelect
    }

    fun setDefaultAllSelect() {
        setAllSelect(false)
    }

    fun setTitle(title: CharSequence) {
        findViewById<TextView>(R.id.tvMistakeTitle).text = title
    }

    fun setDefaultTitle() {
        setTitle("")
    }

    /** The day's title (and its check box) select the whole day, in edit mode only. */
    fun setTitleClickListener(listener: View.OnClickListener?) {
        val inEditMode = listener?.let { View.OnClickListener { view -> if (showCheckBox) it.onClick(view) } }
        findViewById<View>(R.id.mistakeTitleBar).setOnClickListener(inEditMode)
        findViewById<CheckBox>(R.id.cbMistakeAll).setOnClickListener(inEditMode)
    }

    fun setTagSelectListener(listener: TagSelectListener?) {
        tagSelectListener = listener
    }

    private fun renderTags() {
        val container = findViewById<LinearLayout>(R.id.mistakeTagContainer)
        container.removeAllViews()
        tagList.forEachIndexed { index, tag ->
            val tagView = CheckBox(context)
            tagView.text = "${tag.content} = ${tag.result}"
            tagView.isChecked = tag.selected
            if (!showCheckBox) tagView.buttonDrawable = null
            tagView.setOnClickListener {
                if (showCheckBox) tagSelectListener?.onTagSelected(index, !tag.selected)
            }
            // Only edit mode takes taps (setting the listener made the tag clickable).
            tagView.isClickable = showCheckBox
            container.addView(tagView)
        }
    }
}
