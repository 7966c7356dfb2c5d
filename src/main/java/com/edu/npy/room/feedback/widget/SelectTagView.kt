package com.edu.npy.room.feedback.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.edu.npy.room.feedback.R

/**
 * One reason tag of a feedback dimension. A click toggles it unless the container takes the click.
 */
class SelectTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextView(context, attrs) {

    init {
        // Unselected and selected tags show apart.
        setBackgroundResource(R.drawable.feedback_tag_bg)
        val dp = resources.displayMetrics.density
        setPadding((12 * dp).toInt(), (6 * dp).toInt(), (20 * dp).toInt(), (6 * dp).toInt())
    }

    var tagText: String = ""
        set(value) {
            field = value
            text = value
        }

    var isTagSelected: Boolean = false
        set(value) {
            field = value
            isSelected = value
        }
}
