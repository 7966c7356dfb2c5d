/*
 * Point sample for GradientLine: input points carry logical coordinates, while generated samples
 * carry pixel coordinates with interpolated width, alpha and rawWidth.
 */
package com.edu.classroom.doodle.model.shapes

/**
 * 根据算法制造的中间点和边缘点
 */
data class GradientLinePoint(
    val pointX: Float = 0f,
    val pointY: Float = 0f,
    val timestamp: Long = 0L,
    val pressure: Float = 0f,
    var width: Float = 0f,
    var alpha: Float = 1.0f,
    private val radius: Float = 0f,
    val rawWidth: Float = 0f
) {
    override fun toString(): String {
        return "GradientLinePoint(x=" +
                pointX + ", y=" + pointY + ", ts=" + timestamp + ", pressure=" + pressure + ", width=" + width + ", alpha=" + alpha + ", radius=" + radius + ", rawWidth=" + rawWidth + ")"
    }

}
