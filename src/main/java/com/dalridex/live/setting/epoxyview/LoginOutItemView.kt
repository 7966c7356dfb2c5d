package com.dalridex.live.setting.epoxyview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * The "log out" button row at the end of the settings list.
 */
class LoginOutItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    fun setItemClick(listener: View.OnClickListener?) {
        setOnClickListener(listener)
    }
}
