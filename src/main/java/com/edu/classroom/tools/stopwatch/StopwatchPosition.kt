/*
 * Holds one stopwatch corner as three integer coordinates, compared by value.
 */
package com.edu.classroom.tools.stopwatch

data class StopwatchPosition(private val x: Int, private val y: Int, private val z: Int)
