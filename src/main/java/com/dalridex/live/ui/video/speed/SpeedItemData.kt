/*
 * Pairs a speed option's display label with its numeric playback multiplier.
 */
package com.dalridex.live.ui.video.speed

data class SpeedItemData(val name: String, val value: Float)
