package com.dalridex.live.utils

import com.dallaren.android.ui.dimen.dp2px

/** This many dp in pixels of the current screen. */
val Int.dp: Int
    get() = dp2px()
