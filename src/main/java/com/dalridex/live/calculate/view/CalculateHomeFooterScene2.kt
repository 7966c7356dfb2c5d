package com.dalridex.live.calculate.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * Footer of the calculate home list that opens the scene picker when tapped.
 */
class CalculateHomeFooterScene2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    fun setClickListener(listener: View.OnClickListener?) {
        setOnClickListener(listener)
    }
}
