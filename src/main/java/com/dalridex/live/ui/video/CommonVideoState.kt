/*
 * Immutable MvRx state for the video screen; every field has a default, so CommonVideoState()
 * starts at zero everywhere except a speed of 1.0.
 */
package com.dalridex.live.ui.video

import com.airbnb.mvrx.MvRxState

data class CommonVideoState(
    val currentPosition: Int = 0,
    val duration: Int = 0,
    val playState: Int = 0,
    val progress: Int = 0,
    val volume: Float = 0f,
    val isImmersive: Boolean = false,
    val curSpeed: Float = 1.0F,
) : MvRxState
