/*
 * Shows the tip text of the pendant list's loading row.
 */
package com.dalridex.live.profile.epoxyview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.dalridex.live.profile.R

/**
 * The pendant list's loading row with its tip text.
 */
class PendantLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * A null tip clears the text.
     */
    fun setTips(tips: CharSequence?) {
        findViewById<TextView>(R.id.txtPendantTips).text = tips
    }
}
