package com.edu.classroom.tools.stopwatch

import kotlinx.coroutines.a.n

interface IStopwatchManager {
    /**
     * Callers observe stopwatch state through the returned n of StopwatchData.
     */
    fun observeStopwatch(): n<StopwatchData>
}
