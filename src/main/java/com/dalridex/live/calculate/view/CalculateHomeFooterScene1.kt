package com.dalridex.live.calculate.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * Footer of the calculate home list at the end of the first scene; a tap moves on to the next
 * scene.
 */
class CalculateHomeFooterScene1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    fun setClickListener(listener: View.OnClickListener?) {
        setOnClickListener(listener)
    }
}
