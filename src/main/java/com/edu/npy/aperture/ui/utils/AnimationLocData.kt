/*
 * Start and target left/top margins that animateViewToTarget interpolates between.
 */
package com.edu.npy.aperture.ui.utils

public data class AnimationLocData(val oriX: Int, val oriY: Int, val tarX: Int, val tarY: Int)
