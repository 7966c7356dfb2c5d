/*
 * Start and target layout-param width and height for animateSizeAndLocation.
 */
package com.edu.npy.answer.ui.utils

data class AnimationSizeData(
    val oriWidth: Int,
    val oriHeight: Int,
    val tarWidth: Int,
    val tarHeight: Int
)
