package com.dalridex.live.calculate.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Empty space closing the calculate home list.
 */
class CalculateHomeFooterScenePlaceHolder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr)
