package com.edu.classroom.card.ui

/**
 * Width and height a view animates from (ori) and to (tar).
 */
data class AnimationSizeData(val oriWidth: Int, val oriHeight: Int, val tarWidth: Int, val tarHeight: Int)
