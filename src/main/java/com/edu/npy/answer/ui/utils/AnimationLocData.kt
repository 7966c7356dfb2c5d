/*
 * Start and target left and top margins for animateSizeAndLocation.
 */
package com.edu.npy.answer.ui.utils

data class AnimationLocData(
    val oriX: Int,
    val oriY: Int,
    val tarX: Int,
    val tarY: Int
)
