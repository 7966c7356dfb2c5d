/*
 * Lists the two stopwatch states. FSM statuses other than on are reported as OFF.
 */
package com.edu.classroom.tools.stopwatch

enum class StopwatchState {
    STOPWATCH_STATE_ON,
    STOPWATCH_STATE_OFF,
}
