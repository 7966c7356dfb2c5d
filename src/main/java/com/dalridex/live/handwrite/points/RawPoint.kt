package com.dalridex.live.handwrite.points

/**
 * 点的原始数据
 */
class RawPoint(val x: Float, val y: Float, private val pressure: Float, private val toolType: Int)
