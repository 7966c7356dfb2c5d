/*
 * Converts a trace point to an integer Point, truncating toward zero (3.9 becomes 3).
 */
@file:JvmName("PointConverter")

package com.dalridex.live.handwrite.points

import com.dalridex.live.handwrite.model.Point

/**
 * 把轨迹点转换成识别用的点
 */
fun TracePoint.toPoint(): Point {
    return Point(x.toInt(), y.toInt())
}
