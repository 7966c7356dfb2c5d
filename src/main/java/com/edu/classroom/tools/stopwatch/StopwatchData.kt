/*
 * Immutable value for one stopwatch, holding its start timestamp, its duration and an area bounded
 * by two corner positions.
 */
package com.edu.classroom.tools.stopwatch

import edu.drariza.stopwatch.StopwatchType

data class StopwatchData(
    val state: StopwatchState,
    val id: String,
    val beginTimeStamp: Long,
    val duration: Long,
    val topLeft: StopwatchPosition,
    val bottomRight: StopwatchPosition,
    val type: StopwatchType
)
