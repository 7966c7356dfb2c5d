package com.dalridex.live.lecturer.epoxyview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * One number chip of the lecturer page; the selected one is drawn in its selected state.
 */
class LecturerNumberView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun setSelect(select: Boolean) {
        isSelected = select
    }

    fun setOnItemClickListener(listener: View.OnClickListener?) {
        setOnClickListener(listener)
    }
}
