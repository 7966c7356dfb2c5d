package com.dalridex.live.calculate.epoxyview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * One digit key of the answer keyboard. A disabled key is dimmed and ignores taps.
 */
class NumberItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private var number = 0
    private var itemEnable = false

    fun setNumber(number: Int) {
        this.number = number
    }

    fun setItemEnable(itemEnable: Boolean) {
        this.itemEnable = itemEnable
    }

    fun setOnClickNumber(listener: View.OnClickListener?) {
        setOnClickListener(listener)
    }

    /** Runs after every bind, once all props are set. */
    fun afterPropsSet() {
        text = number.toString()
        isEnabled = itemEnable
        alpha = if (itemEnable) 1f else 0.4f
    }
}
