/*
 * Holds line width and colours for drawing traces; only the ink colour is readable from outside.
 */
package com.dalridex.live.handwrite.points

import android.graphics.Color

/**
 * 轨迹划线的绘制配置
 */
object Palette {
    private var lineWidth: Int = 2
    var inkColor: Int = Color.parseColor("#685D52")
        private set
    private var highlightColor: Int = Color.parseColor("#0c53ab")
}
