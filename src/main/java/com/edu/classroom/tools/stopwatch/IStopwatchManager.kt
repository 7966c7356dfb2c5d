/*
 * Publishes stopwatch updates as a coroutine channel that consumers receive StopwatchData from.
 */
package com.edu.classroom.tools.stopwatch

import kotlinx.coroutines.channels.ReceiveChannel

interface IStopwatchManager {
    fun observeStopwatch(): ReceiveChannel<StopwatchData>
}
