/*
 * Start and target width and height that animateViewToTarget interpolates between.
 */
package com.edu.npy.aperture.ui.utils

public data class AnimationSizeData(val oriWidth: Int, val oriHeight: Int, val tarWidth: Int, val tarHeight: Int)
