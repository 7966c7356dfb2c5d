package com.dallaren.android.ui.util

import android.view.View
import com.dallaren.android.ui.dimen.hideIf
import com.dallaren.android.ui.dimen.throttleClick

/**
 * Click and visibility helpers for plain views.
 */
object ViewClickUtil {

    /** Throttled click: taps closer together than the throttle interval run block once. */
    fun onClick(view: View, block: (View) -> Unit) = view.throttleClick(block = block)

    /** Hides the view (GONE) while hideCondition returns true, shows it otherwise. */
    fun updateVisibility(view: View, hideCondition: () -> Boolean) = view.hideIf(hideCondition)
}
