package com.dalridex.live.handwrite.model

/**
 * 一笔：按书写顺序的点
 */
data class Stroke(val points: MutableList<Point> = ArrayList())
