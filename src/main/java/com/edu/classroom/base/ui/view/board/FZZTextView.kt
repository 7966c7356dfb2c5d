package com.edu.classroom.base.ui.view.board

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.edu.classroom.base.ui.UiConfig

/** A text view in the classroom's regular face (kept as it is where the font support has none). */
open class FZZTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        UiConfig.getInstance().getFontSupport().regularTypeface?.let { typeface = it }
    }
}
