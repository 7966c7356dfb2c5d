package com.dalridex.live.calculate.epoxyview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * The clear key of the answer keyboard. A disabled key is dimmed and ignores taps.
 */
class ClearItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun setItemEnable(itemEnable: Boolean) {
        isEnabled = itemEnable
        alpha = if (itemEnable) 1f else 0.4f
    }

    fun setOnClickClear(listener: View.OnClickListener?) {
        setOnClickListener(listener)
    }
}
