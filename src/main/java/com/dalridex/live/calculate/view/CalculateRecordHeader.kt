package com.dalridex.live.calculate.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.dalridex.live.calculate.R

/**
 * Day header of the record list ("12月3日"). The list keeps it stuck to the top, with its shadow
 * shown on the stuck copy only.
 */
class CalculateRecordHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    fun setTitle(title: CharSequence) {
        findViewById<TextView>(R.id.titleCalculateRecordHeader).text = title
    }
}
