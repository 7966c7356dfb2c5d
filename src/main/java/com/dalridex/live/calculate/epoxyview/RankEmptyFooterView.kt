package com.dalridex.live.calculate.epoxyview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Last row of the leaderboard when nobody else has finished the checkpoint yet; its text is in
 * its layout.
 */
class RankEmptyFooterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
