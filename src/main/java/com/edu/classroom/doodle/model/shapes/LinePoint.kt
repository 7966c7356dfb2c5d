/*
 * Holds mutable x and y plus fixed width, position and timestamp.
 */
package com.edu.classroom.doodle.model.shapes

class LinePoint(
        var x: Float = 0f,
        var y: Float = 0f,
        val width: Float = 0f,
        val position: Int = 0,
        val timestamp: Long = 0L
)
