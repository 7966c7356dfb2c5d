package com.edu.npy.room.feedback.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/**
 * One reason tag of a feedback dimension. A click toggles it unless the container takes the click.
 */
class SelectTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextView(context, attrs) {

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
