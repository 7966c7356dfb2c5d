package com.dallaren.android.ui.extension

import android.view.View
import com.dallaren.android.ui.dimen.throttleClick

/** Throttled click: taps closer together than the throttle interval run block once. */
fun View.onClick(block: (View) -> Unit) = throttleClick(block = block)
