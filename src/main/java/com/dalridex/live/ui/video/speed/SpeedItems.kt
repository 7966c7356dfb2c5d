/*
 * Speed options in display order, fastest first; index 3 is 1.0X.
 */
package com.dalridex.live.ui.video.speed

val speedItems = listOf(
    SpeedItemData("2.0X", 2f),
    SpeedItemData("1.5X", 1.5f),
    SpeedItemData("1.25X", 1.25f),
    SpeedItemData("1.0X", 1f),
    SpeedItemData("0.75X", 0.75f)
)
