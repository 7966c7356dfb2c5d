/*
 * Mutable point holding position and pressure, updated in place through setAll and copyFrom.
 * Equality and hashing use only x and y.
 */
package com.dalridex.live.handwrite.points

/**
 * 轨迹数据点
 */
class TracePoint() {
    private var alpha: Int = 0xFF
    @JvmField
    var x: Float = 0f
    @JvmField
    var y: Float = 0f
    @JvmField
    var pressure: Float = 0f

    constructor(x: Float, y: Float) : this() {
        this.x = x
        this.y = y
    }

    constructor(x: Float, y: Float, pressure: Float) : this() {
        this.x = x
        this.y = y
        this.pressure = pressure
    }

    fun setAll(x: Float, y: Float, pressure: Float) {
        this.x = x
        this.y = y
        this.pressure = pressure
    }

    fun copyFrom(point: TracePoint) {
        x = point.x
        y = point.y
        pressure = point.pressure
    }

    /**
     * Pressure is ignored, so points at the same spot with different pressure are equal; changing
     * x or y alters the hash of a point already stored in a set.
     */
    override fun equals(other: Any?): Boolean {
        return other is TracePoint && other.x == x && other.y == y
    }

    override fun hashCode(): Int {
        // Adding 0f maps -0f to 0f so points that compare equal hash alike.
        return 31 * (x + 0f).hashCode() + (y + 0f).hashCode()
    }


}
