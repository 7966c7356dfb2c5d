package com.edu.classroom.base.utils

/** How a screenshot is taken: [scale] is the bitmap's size relative to the view's. */
data class ScreenShotConfig(val scale: Float = 1f)
