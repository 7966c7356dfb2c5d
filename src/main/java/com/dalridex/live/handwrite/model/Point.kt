package com.dalridex.live.handwrite.model

/**
 * 识别服务的点（整数像素坐标）
 */
data class Point(val x: Int, val y: Int)
