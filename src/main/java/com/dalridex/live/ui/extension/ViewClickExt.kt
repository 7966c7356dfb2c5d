package com.dalridex.live.ui.extension

import android.view.View
import com.dalridex.live.ui.click.throttleClick

/** Throttled click: taps closer together than the throttle interval run block once. */
fun View.onClick(block: (View) -> Unit) = throttleClick(block = block)
