/*
 * A selectable text tag for one feedback problem type. It holds the type and its position in its
 * group. refreshSelectedState copies tagSelected into the view's selected flag and picks the
 * selected or unselected text color.
 */
package com.edu.npy.room.help.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.edu.classroom.base.ui.UiConfig
import com.edu.npy.room.help.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import edu.drariza.feedback.ProblemType

/**
 * 反馈概览页中的tag view
 */
class HelpTagView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet
) : AppCompatTextView(context, attr) {

    /**
     * Changing this does not repaint the tag, so call refreshSelectedState afterwards.
     */
    var tagSelected: Boolean = false

    var selectIndex: Int = 0

    var data: ProblemType? = null

    init {
        typeface = UiConfig.toast.fontSupport.getTypeface()
        // Paints the unselected color at construction, since tagSelected starts false.
        refreshSelectedState()
    }

    fun refreshSelectedState() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 14081).isSupported) {
            return
        }
        isSelected = tagSelected
        if (tagSelected) {
            setTextColor(resources.getColor(R.color.color_help_tag_selected_text))
        } else {
            setTextColor(resources.getColor(R.color.color_help_tag_unselected_text))
        }

    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

}
